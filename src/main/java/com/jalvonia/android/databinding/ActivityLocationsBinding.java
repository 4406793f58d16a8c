/*
 * Gives typed, non-null access to the views of the activity_locations layout, whose root is a
 * CoordinatorLayout: a collapsing toolbar, a toolbar, a search view, a tab layout and a
 * ViewPager2. The inflate overloads build the layout and pass its root to bind. bind looks up the
 * five views by id in order and constructs the binding only if none is missing. Otherwise it
 * throws naming the first absent id.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.jalvonia.android.R;

/**
 * Created only through bind. Each public field is the view found under the R.id of the same name.
 */
public final class ActivityLocationsBinding implements ViewBinding {
  /**
   * The root passed to bind, held as a CoordinatorLayout rather than the ConstraintLayout used by
   * the paywall bindings.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final MaterialToolbar materialToolbar;

  /**
   * Typed as the platform android.widget.SearchView, so the view under R.id.searchBar must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final TabLayout tlLocations;

  @NonNull
  public final ViewPager2 vpLocations;

  private ActivityLocationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull MaterialToolbar materialToolbar, @NonNull SearchView searchBar,
      @NonNull TabLayout tlLocations, @NonNull ViewPager2 vpLocations) {
    this.rootView = rootView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.materialToolbar = materialToolbar;
    this.searchBar = searchBar;
    this.tlLocations = tlLocations;
    this.vpLocations = vpLocations;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the object bind received.
    return rootView;
  }

  @NonNull
  public static ActivityLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the inflated root and not the parent. Attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.activity_locations, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The first null stops the sequence. If materialToolbar is missing, the
      // collapsingToolbarLayout check passes, id stays R.id.materialToolbar, and searchBar,
      // tlLocations and vpLocations are never looked up.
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

      id = R.id.searchBar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tlLocations;
      TabLayout tlLocations = ViewBindings.findChildViewById(rootView, id);
      if (tlLocations == null) {
        break missingId;
      }

      id = R.id.vpLocations;
      ViewPager2 vpLocations = ViewBindings.findChildViewById(rootView, id);
      if (vpLocations == null) {
        break missingId;
      }

      // Reached only with all five views found. A root that is not a CoordinatorLayout throws
      // ClassCastException at this cast.
      return new ActivityLocationsBinding((CoordinatorLayout) rootView, collapsingToolbarLayout,
          materialToolbar, searchBar, tlLocations, vpLocations);
    }
    // Only a break leads here, so id is the failed lookup. getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
