/*
 * Holds typed references to the views of the fragment_favorites layout: an empty-state group with
 * an image and two texts, a ProgressBar and a RecyclerView, all inside a ConstraintLayout root.
 * Callers inflate through the three-argument inflate, which ends in bind, or call bind on an
 * existing root. bind checks six views by id in field order and throws on the first absent one.
 * Unlike FragmentFavoriteTvBinding, there is no scroll container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoFavorites;

  @NonNull
  public final ImageView ivStar;

  /**
   * Alias of rootView; bind sets it from the root without an id lookup, so it can never be
   * reported as missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvServers;

  @NonNull
  public final TextView tvAddLocation;

  @NonNull
  public final TextView tvNoFavorites;

  public FragmentFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoFavorites, @NonNull ImageView ivStar,
      @NonNull ConstraintLayout container, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvServers, @NonNull TextView tvAddLocation,
      @NonNull TextView tvNoFavorites) {
    this.rootView = rootView;
    this.clNoFavorites = clNoFavorites;
    this.ivStar = ivStar;
    this.container = container;
    this.pbLoading = pbLoading;
    this.rvServers = rvServers;
    this.tvAddLocation = tvAddLocation;
    this.tvNoFavorites = tvNoFavorites;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for the root; attachment is done
    // separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(app.res.LayoutIds.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = app.res.ViewIds.clNoFavorites;
      ConstraintLayout clNoFavorites = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clNoFavorites == null) {
        break missingId;
      }

      id = app.res.ViewIds.ivStar;
      ImageView ivStar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before pbLoading is
      // checked; the constructor call below casts the same root again.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = app.res.ViewIds.pbLoading;
      ProgressBar pbLoading = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = app.res.ViewIds.rvServers;
      RecyclerView rvServers = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvServers == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvAddLocation;
      TextView tvAddLocation = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAddLocation == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvNoFavorites;
      TextView tvNoFavorites = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvNoFavorites == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, so rootView and container receive the
      // same view.
      return new FragmentFavoritesBinding((ConstraintLayout) rootView, clNoFavorites, ivStar,
          container, pbLoading, rvServers, tvAddLocation, tvNoFavorites);
    }
    // Names the failed id through getResourceName; an absent pbLoading, for example, yields the
    // fixed prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
