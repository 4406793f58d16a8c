/*
 * Binds the settings screen layout, rooted in a `CoordinatorLayout`, with every child optional.
 * `bind` looks up seven ids, leaves null for any not found, and wraps the `R.id.content_settings`
 * view in a nested `ContentSettingsBinding` when that view exists. Callers reach the root through
 * `getRoot` and must null-check each field, including the nested binding, before use.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.jalvonia.android.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @Nullable
  public final AppBarLayout appbar;

  @Nullable
  public final ImageView bgView;

  @Nullable
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Nested binding for the included settings content; null when `R.id.content_settings` is absent
   * from the inflated tree.
   */
  @Nullable
  public final ContentSettingsBinding contentSettings;

  @Nullable
  public final MaterialToolbar materialToolbar;

  @Nullable
  public final ImageButton menuButton;

  @Nullable
  public final View shadow;

  private ActivitySettingsBinding(@NonNull CoordinatorLayout rootView, @Nullable AppBarLayout appbar,
      @Nullable ImageView bgView, @Nullable CollapsingToolbarLayout collapsingToolbarLayout,
      @Nullable ContentSettingsBinding contentSettings, @Nullable MaterialToolbar materialToolbar,
      @Nullable ImageButton menuButton, @Nullable View shadow) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bgView = bgView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentSettings = contentSettings;
    this.materialToolbar = materialToolbar;
    this.menuButton = menuButton;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent-based layout parameters apply, then adds the root to
    // the parent only when `attachToParent` is true.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Every view here is optional; missing ones stay null.
    AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);

    ImageView bgView = ViewBindings.findChildViewById(rootView, R.id.bg_view);

    CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView,
        R.id.collapsingToolbarLayout);

    // Fetched as a plain `View` so the nested binding determines its concrete type;
    // `ContentSettingsBinding.bind` runs only when the view is found.
    View contentSettings = ViewBindings.findChildViewById(rootView, R.id.content_settings);
    ContentSettingsBinding binding_contentSettings = contentSettings != null
        ? ContentSettingsBinding.bind(contentSettings)
        : null;

    MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, R.id.materialToolbar);

    ImageButton menuButton = ViewBindings.findChildViewById(rootView, R.id.menu_button);

    View shadow = ViewBindings.findChildViewById(rootView, R.id.shadow);

    // Throws `ClassCastException` if the root is not a `CoordinatorLayout`; missing children never
    // cause a failure in this method.
    return new ActivitySettingsBinding((CoordinatorLayout) rootView, appbar, bgView,
        collapsingToolbarLayout, binding_contentSettings, materialToolbar, menuButton, shadow);
  }
}
