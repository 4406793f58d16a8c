/*
 * Binds the activity_locations layout's views to typed final fields, so callers reach them without
 * their own ID lookups. A caller either inflates the layout with one of the inflate methods, which
 * pass the new root to bind, or hands an existing root straight to bind. bind looks up eight
 * required children in a fixed order and builds the instance only if every lookup returns
 * non-null. Otherwise it throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import c2.a_2;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class ActivityLocationsBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind casts the root to ConstraintLayout, so
   * a root of another type fails with ClassCastException before any instance exists.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOfflineModeWarning;

  @NonNull
  public final ImageView ivUpdateConfigs;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final TabLayout tlLocations;

  @NonNull
  public final TextView tvUpdateConfigs;

  @NonNull
  public final ViewPager2 vpLocations;

  public ActivityLocationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOfflineModeWarning, @NonNull ImageView ivUpdateConfigs,
      @NonNull MaterialToolbar materialToolbar, @NonNull ProgressBar progressBar,
      @NonNull SearchView searchBar, @NonNull TabLayout tlLocations,
      @NonNull TextView tvUpdateConfigs, @NonNull ViewPager2 vpLocations) {
    this.rootView = rootView;
    this.ivOfflineModeWarning = ivOfflineModeWarning;
    this.ivUpdateConfigs = ivUpdateConfigs;
    this.materialToolbar = materialToolbar;
    this.progressBar = progressBar;
    this.searchBar = searchBar;
    this.tlLocations = tlLocations;
    this.tvUpdateConfigs = tvUpdateConfigs;
    this.vpLocations = vpLocations;
  }

  /**
   * Meets ViewBinding with the narrower ConstraintLayout return type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when the caller wants attaching, so the inflater returns the
    // layout root itself rather than the parent. A non-null parent still supplies layout params
    // for that root.
    View root = inflater.inflate(LayoutIds.activity_locations, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. If attachToParent is true, parent must be
      // non-null, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationsBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    // Labeled block. Each failed lookup breaks out with id still holding that view's ID, and only
    // full success returns from inside. Example: if searchBar is missing, the first four lookups
    // pass, id is left at ViewIds.searchBar, and the exception names that resource.
    missingId: {
      id = ViewIds.ivOfflineModeWarning;
      ImageView ivOfflineModeWarning = a_2.a(rootView, id);
      if (ivOfflineModeWarning == null) {
        break missingId;
      }

      id = ViewIds.ivUpdateConfigs;
      ImageView ivUpdateConfigs = a_2.a(rootView, id);
      if (ivUpdateConfigs == null) {
        break missingId;
      }

      id = ViewIds.materialToolbar;
      MaterialToolbar materialToolbar = a_2.a(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = a_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.searchBar;
      SearchView searchBar = a_2.a(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = ViewIds.tlLocations;
      TabLayout tlLocations = a_2.a(rootView, id);
      if (tlLocations == null) {
        break missingId;
      }

      id = ViewIds.tvUpdateConfigs;
      TextView tvUpdateConfigs = a_2.a(rootView, id);
      if (tvUpdateConfigs == null) {
        break missingId;
      }

      id = ViewIds.vpLocations;
      ViewPager2 vpLocations = a_2.a(rootView, id);
      if (vpLocations == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root itself is not looked up by
      // ID; it is cast.
      return new ActivityLocationsBinding((ConstraintLayout) rootView, ivOfflineModeWarning,
          ivUpdateConfigs, materialToolbar, progressBar, searchBar, tlLocations, tvUpdateConfigs,
          vpLocations);
    }
    // getResourceName turns the numeric ID into its full package:type/entry resource name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
