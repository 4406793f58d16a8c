/*
 * Binds the settings layout: a ConstraintLayout root holding a toolbar and an included settings
 * menu. The menu gets its own nested ContentMenuSettingsBinding. Both inflate overloads funnel
 * into bind. bind returns a populated binding or throws naming the first missing view.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.jalvonia.android.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the included menu layout, so the menu's own views are reached through it.
   */
  @NonNull
  public final ContentMenuSettingsBinding contentSettings;

  @NonNull
  public final MaterialToolbar materialToolbar;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentMenuSettingsBinding contentSettings,
      @NonNull MaterialToolbar materialToolbar) {
    this.rootView = rootView;
    this.contentSettings = contentSettings;
    this.materialToolbar = materialToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root matching layout params without attaching
    // it. Attaching happens only through addView below, and that call requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content_settings;
      // The include is found as a plain View and then handed to the nested bind. It is checked
      // before the toolbar, so a layout lacking both reports content_settings.
      View contentSettings = ViewBindings.findChildViewById(rootView, id);
      if (contentSettings == null) {
        break missingId;
      }
      ContentMenuSettingsBinding binding_contentSettings = ContentMenuSettingsBinding.bind(contentSettings);

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, binding_contentSettings,
          materialToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
