/*
 * Binds the activity_stats layout to typed fields: a CoordinatorLayout root holding an app bar, a
 * material toolbar and an included stats section, which is bound in turn through
 * ContentStatsBinding. Callers either inflate the layout or pass an already inflated root to bind.
 * Both paths end in bind, which looks up each required child by ID and throws if one is missing.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.jalvonia.android.R;

public final class ActivityStatsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Holds a nested binding rather than a view; its root is the included view found under
   * R.id.includeContentStats.
   */
  @NonNull
  public final ContentStatsBinding includeContentStats;

  @NonNull
  public final MaterialToolbar materialToolbar;

  private ActivityStatsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ContentStatsBinding includeContentStats,
      @NonNull MaterialToolbar materialToolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.includeContentStats = includeContentStats;
    this.materialToolbar = materialToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view manually, so bind receives the layout's
    // own root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_stats, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break carries the ID of the first
    // missing view, checked in the order appbar, includeContentStats, materialToolbar, to the
    // error below.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.includeContentStats;
      View includeContentStats = ViewBindings.findChildViewById(rootView, id);
      if (includeContentStats == null) {
        break missingId;
      }
      // A missing child inside the included section makes ContentStatsBinding.bind throw, naming
      // that child rather than includeContentStats.
      ContentStatsBinding binding_includeContentStats = ContentStatsBinding.bind(includeContentStats);

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      // The cast expects the layout root to be a CoordinatorLayout; any other root type fails here
      // with a ClassCastException, not the missing-ID error.
      return new ActivityStatsBinding((CoordinatorLayout) rootView, appbar,
          binding_includeContentStats, materialToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
