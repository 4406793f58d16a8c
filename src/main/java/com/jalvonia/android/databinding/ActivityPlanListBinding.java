/*
 * Binds the activity_plan_list layout to typed fields. Unlike the other bindings, bind never
 * throws for a missing view: each of the five lookups may return null. Callers must null-check
 * appbar, bgView, planBtn, shadow and toolbar before use. Only rootView, returned by getRoot, is
 * guaranteed non-null.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jalvonia.android.R;

public final class ActivityPlanListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nullable, like every view field here, because bind stores whatever the lookup returns without
   * checking it.
   */
  @Nullable
  public final AppBarLayout appbar;

  @Nullable
  public final ImageView bgView;

  @Nullable
  public final ImageButton planBtn;

  @Nullable
  public final View shadow;

  @Nullable
  public final Toolbar toolbar;

  private ActivityPlanListBinding(@NonNull CoordinatorLayout rootView,
      @Nullable AppBarLayout appbar, @Nullable ImageView bgView, @Nullable ImageButton planBtn,
      @Nullable View shadow, @Nullable Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bgView = bgView;
    this.planBtn = planBtn;
    this.shadow = shadow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the layout root. A requested attach follows
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanListBinding bind(@NonNull View rootView) {
    // All views are optional here; missing ones are bound as null.
    AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
    // The lookups have no order dependence: each runs independently, and a null result from one
    // does not stop the rest.
    ImageView bgView = ViewBindings.findChildViewById(rootView, R.id.bg_view);
    ImageButton planBtn = ViewBindings.findChildViewById(rootView, R.id.plan_btn);
    View shadow = ViewBindings.findChildViewById(rootView, R.id.shadow);
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    // The only required condition is that the root is a CoordinatorLayout; otherwise this cast
    // throws ClassCastException even though every view may be null.
    return new ActivityPlanListBinding((CoordinatorLayout) rootView, appbar, bgView, planBtn,
        shadow, toolbar);
  }
}
