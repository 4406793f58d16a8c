/*
 * Holds typed references to the views of the fragment_favorite_tv layout: a NestedScrollView, a
 * RecyclerView, a ProgressBar and an empty-state ConstraintLayout with an image and two texts, all
 * under a ConstraintLayout root. The single inflate overload makes the caller choose the parent
 * and the attach flag, then defers to bind. bind resolves seven views by id in field order and
 * reuses the root itself as container. It throws a NullPointerException naming the first id it
 * cannot find.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentFavoriteTvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoFavorites;

  @NonNull
  public final ImageView ivStar;

  /**
   * Scroll container found by id; rvServers is looked up separately, so bind succeeds wherever
   * that list sits among the root's descendants.
   */
  @NonNull
  public final NestedScrollView nswContainer;

  /**
   * Same object as rootView; bind assigns the root to it rather than looking it up, so it can
   * never be the missing view.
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

  public FragmentFavoriteTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoFavorites, @NonNull ImageView ivStar,
      @NonNull NestedScrollView nswContainer, @NonNull ConstraintLayout container,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvServers,
      @NonNull TextView tvAddLocation, @NonNull TextView tvNoFavorites) {
    this.rootView = rootView;
    this.clNoFavorites = clNoFavorites;
    this.ivStar = ivStar;
    this.nswContainer = nswContainer;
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

  /**
   * Only the three-argument form exists here, so callers must pass a parent (or null) and the
   * attach flag explicitly.
   */
  @NonNull
  public static FragmentFavoriteTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call; when attachToParent is true the view is added
    // with addView instead, which needs a non-null parent.
    View root = inflater.inflate(app.res.LayoutIds.fragment_favorite_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteTvBinding bind(@NonNull View rootView) {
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

      id = app.res.ViewIds.nswContainer;
      NestedScrollView nswContainer = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nswContainer == null) {
        break missingId;
      }

      // Taken from the root, not by id, so id still holds the nswContainer value; a root that is
      // not a ConstraintLayout fails here with ClassCastException.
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

      return new FragmentFavoriteTvBinding((ConstraintLayout) rootView, clNoFavorites, ivStar,
          nswContainer, container, pbLoading, rvServers, tvAddLocation, tvNoFavorites);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so an absent tvAddLocation shows up under that full name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
