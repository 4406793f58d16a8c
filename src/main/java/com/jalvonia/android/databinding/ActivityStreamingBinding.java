/*
 * Holds typed, non-null references to eight views of a screen whose root is a CoordinatorLayout: a
 * CollapsingToolbarLayout, a MaterialToolbar, a SearchView, a RecyclerView, a ProgressBar, a
 * MaterialButton, a ConstraintLayout and a TextView. inflate builds the tree from the layout
 * resource and hands its root to bind, which finds each child by id in a fixed order. The first id
 * it cannot find ends the lookups with a NullPointerException. Otherwise the private constructor
 * stores all eight views, and getRoot returns the CoordinatorLayout.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.jalvonia.android.R;

public final class ActivityStreamingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnContactUs;

  @NonNull
  public final ConstraintLayout clSearchNoResults;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Only the RecyclerView itself is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvServers;

  /**
   * This is the platform android.widget.SearchView, so listeners must use its types rather than
   * those of the AndroidX SearchView.
   */
  @NonNull
  public final SearchView sbLocation;

  @NonNull
  public final TextView tvSearchNoResult;

  /**
   * Reached only from bind, once every argument has passed its null check.
   */
  private ActivityStreamingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnContactUs, @NonNull ConstraintLayout clSearchNoResults,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull MaterialToolbar materialToolbar, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvServers, @NonNull SearchView sbLocation,
      @NonNull TextView tvSearchNoResult) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.clSearchNoResults = clSearchNoResults;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.materialToolbar = materialToolbar;
    this.pbLoading = pbLoading;
    this.rvServers = rvServers;
    this.sbLocation = sbLocation;
    this.tvSearchNoResult = tvSearchNoResult;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the CoordinatorLayout itself; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.activity_streaming, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // For example, a missing pbLoading leaves id at R.id.pbLoading, and rvServers, sbLocation
      // and tvSearchNoResult are never looked up.
      id = R.id.btnContactUs;
      // findChildViewById looks only below rootView and returns null when no descendant has the
      // id.
      MaterialButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.clSearchNoResults;
      ConstraintLayout clSearchNoResults = ViewBindings.findChildViewById(rootView, id);
      if (clSearchNoResults == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvServers;
      RecyclerView rvServers = ViewBindings.findChildViewById(rootView, id);
      if (rvServers == null) {
        break missingId;
      }

      id = R.id.sbLocation;
      SearchView sbLocation = ViewBindings.findChildViewById(rootView, id);
      if (sbLocation == null) {
        break missingId;
      }

      id = R.id.tvSearchNoResult;
      TextView tvSearchNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchNoResult == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens last, so a root of another type gets past every lookup
      // and then throws ClassCastException.
      return new ActivityStreamingBinding((CoordinatorLayout) rootView, btnContactUs,
          clSearchNoResults, collapsingToolbarLayout, materialToolbar, pbLoading, rvServers,
          sbLocation, tvSearchNoResult);
    }
    // Resolves the id to "package:type/entry" form. For example, a missing rvServers is reported
    // as "com.jalvonia.android:id/rvServers".
    String missingId = rootView.getResources().getResourceName(id);
    // id here is always the first missing one, since only a break reaches this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
