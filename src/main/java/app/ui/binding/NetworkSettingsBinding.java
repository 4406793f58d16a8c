/*
 * Wraps the inflated fragment_network_settings layout in typed references. inflate builds the view
 * tree and passes its root to bind. bind finds the settings include and the toolbar, wraps the
 * include in its own AdBlockerSettingsBinding, and stores everything in final fields. The layout
 * root must be a ConstraintLayout, and bind throws a NullPointerException naming the first
 * required view it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * There is only the three-argument inflate here, so callers must always give a parent, or null,
 * and say whether to attach.
 */
public final class NetworkSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdBlockerSettingsBinding contentSettings;

  @NonNull
  public final MaterialToolbar materialToolbar;

  public NetworkSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdBlockerSettingsBinding contentSettings,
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
  public static NetworkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Attaching happens
    // separately below, so attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(LayoutIds.fragment_network_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkSettingsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = ViewIds.content_settings;
      View contentSettings = ViewBindings.findChildViewById(rootView, id);
      if (contentSettings == null) {
        break missingId;
      }
      // The include is bound as a nested binding before the toolbar lookup, so an exception thrown
      // inside that bind leaves this method before the toolbar is checked.
      AdBlockerSettingsBinding binding_contentSettings = AdBlockerSettingsBinding.bind(contentSettings);

      id = ViewIds.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      return new NetworkSettingsBinding((ConstraintLayout) rootView, binding_contentSettings,
          materialToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
