/*
 * Binds the server list screen, whose root is a `CoordinatorLayout`, without requiring any child
 * view. `bind` looks up twelve ids, keeps null for each one it cannot find, and has no failure
 * path for an absent id of its own. One id refers to an included layout; when found, its view is
 * wrapped by `ContentServerListBinding.bind`, so callers get a nested binding instead of a raw
 * `View`. Every field is `@Nullable`, so callers must null-check each before use; only the root is
 * guaranteed.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.jalvonia.android.R;

/**
 * The root is the only non-null member; unlike the pricing and privacy bindings, this class never
 * throws for a missing view id.
 */
public final class ActivityServerListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @Nullable
  public final ImageView bgView;

  @Nullable
  public final MaterialButton btnContactUs;

  @Nullable
  public final ConstraintLayout clSearchNoResults;

  @Nullable
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Holds a nested binding, not a `View`: null when the include id is absent, otherwise the result
   * of `ContentServerListBinding.bind` on that view.
   */
  @Nullable
  public final ContentServerListBinding includeContentServerList;

  @Nullable
  public final MaterialToolbar materialToolbar;

  @Nullable
  public final ImageButton menuButton;

  @Nullable
  public final ProgressBar progressBar;

  @Nullable
  public final SearchView searchBar;

  @Nullable
  public final View shadow;

  @Nullable
  public final RelativeLayout titleLayout;

  @Nullable
  public final TextView tvSearchNoResult;

  private ActivityServerListBinding(@NonNull CoordinatorLayout rootView,
      @Nullable ImageView bgView, @Nullable MaterialButton btnContactUs,
      @Nullable ConstraintLayout clSearchNoResults,
      @Nullable CollapsingToolbarLayout collapsingToolbarLayout,
      @Nullable ContentServerListBinding includeContentServerList,
      @Nullable MaterialToolbar materialToolbar, @Nullable ImageButton menuButton,
      @Nullable ProgressBar progressBar, @Nullable SearchView searchBar, @Nullable View shadow,
      @Nullable RelativeLayout titleLayout, @Nullable TextView tvSearchNoResult) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnContactUs = btnContactUs;
    this.clSearchNoResults = clSearchNoResults;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.includeContentServerList = includeContentServerList;
    this.materialToolbar = materialToolbar;
    this.menuButton = menuButton;
    this.progressBar = progressBar;
    this.searchBar = searchBar;
    this.shadow = shadow;
    this.titleLayout = titleLayout;
    this.tvSearchNoResult = tvSearchNoResult;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can supply layout parameters, then attaches
    // explicitly only when `attachToParent` is true.
    View root = inflater.inflate(R.layout.activity_server_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Several ids differ in style from their field names (`bgView` from `R.id.bg_view`, `menuButton`
   * from `R.id.menu_button`, `titleLayout` from `R.id.title_layout`), so searching the layout for
   * a field name will not find these ids.
   */
  @NonNull
  public static ActivityServerListBinding bind(@NonNull View rootView) {
    // Every view here is optional; missing ones stay null.
    ImageView bgView = ViewBindings.findChildViewById(rootView, R.id.bg_view);

    MaterialButton btnContactUs = ViewBindings.findChildViewById(rootView, R.id.btnContactUs);

    ConstraintLayout clSearchNoResults = ViewBindings.findChildViewById(rootView,
        R.id.clSearchNoResults);

    CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView,
        R.id.collapsingToolbarLayout);

    // The included layout's root is fetched as a plain `View` because its concrete type is left to
    // the nested binding.
    View includeContentServerList = ViewBindings.findChildViewById(rootView,
        R.id.includeContentServerList);
    // `ContentServerListBinding.bind` is called only when the include view exists, so an absent
    // include simply leaves the nested binding null.
    ContentServerListBinding binding_includeContentServerList = includeContentServerList != null
        ? ContentServerListBinding.bind(includeContentServerList)
        : null;

    MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, R.id.materialToolbar);

    ImageButton menuButton = ViewBindings.findChildViewById(rootView, R.id.menu_button);

    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);

    SearchView searchBar = ViewBindings.findChildViewById(rootView, R.id.searchBar);

    View shadow = ViewBindings.findChildViewById(rootView, R.id.shadow);

    RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.title_layout);

    TextView tvSearchNoResult = ViewBindings.findChildViewById(rootView, R.id.tvSearchNoResult);

    // The root cast is the one check left here; a root of any other type than `CoordinatorLayout`
    // throws `ClassCastException`.
    return new ActivityServerListBinding((CoordinatorLayout) rootView, bgView, btnContactUs,
        clSearchNoResults, collapsingToolbarLayout, binding_includeContentServerList,
        materialToolbar, menuButton, progressBar, searchBar, shadow, titleLayout,
        tvSearchNoResult);
  }
}
