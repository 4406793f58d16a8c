/*
 * Binds the popup_daily layout's three buttons, one image, a ConstraintLayout and five guidelines
 * to final typed fields. inflate inflates the layout and passes its root to bind. bind checks
 * eleven ids one at a time beneath that root and builds the binding only if all of them are found.
 * Otherwise it throws with the name of the first id it found missing.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

/**
 * Holds no state beyond the bound views. Every field is final and is set exactly once.
 */
public final class PopupDailyBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is cast from the View given to bind, so the layout must begin
   * with a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * All five guidelines are required lookups even though they display nothing, so removing one
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline bottomBodyGuideline;

  @NonNull
  public final Guideline bottomTitleGuideline;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Guideline endBodyGuideline;

  @NonNull
  public final Button goButton;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final Guideline topBodyGuideline;

  @NonNull
  public final Guideline topTitleGuideline;

  /**
   * The constructor is private so that instances come only from bind, which guarantees non-null
   * arguments.
   */
  private PopupDailyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bottomBodyGuideline, @NonNull Guideline bottomTitleGuideline,
      @NonNull Button closeButton, @NonNull Guideline endBodyGuideline, @NonNull Button goButton,
      @NonNull ImageView imageView13, @NonNull ConstraintLayout main, @NonNull Button skipButton,
      @NonNull Guideline startBodyGuideline, @NonNull Guideline topBodyGuideline,
      @NonNull Guideline topTitleGuideline) {
    this.rootView = rootView;
    this.bottomBodyGuideline = bottomBodyGuideline;
    this.bottomTitleGuideline = bottomTitleGuideline;
    this.closeButton = closeButton;
    this.endBodyGuideline = endBodyGuideline;
    this.goButton = goButton;
    this.imageView13 = imageView13;
    this.main = main;
    this.skipButton = skipButton;
    this.startBodyGuideline = startBodyGuideline;
    this.topBodyGuideline = topBodyGuideline;
    this.topTitleGuideline = topTitleGuideline;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object on every call: the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static PopupDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as layout params until
    // the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Because attaching is handled separately, the
    // layout's root, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.popup_daily, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDailyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomBodyGuideline;
      // The search covers the descendants of rootView. A view that has this id but a different
      // class ends in a ClassCastException rather than the missing-view message.
      Guideline bottomBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomBodyGuideline == null) {
        break missingId;
      }

      id = R.id.bottomTitleGuideline;
      Guideline bottomTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleGuideline == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.endBodyGuideline;
      Guideline endBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endBodyGuideline == null) {
        break missingId;
      }

      id = R.id.goButton;
      Button goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.startBodyGuideline;
      Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      id = R.id.topBodyGuideline;
      Guideline topBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topBodyGuideline == null) {
        break missingId;
      }

      id = R.id.topTitleGuideline;
      Guideline topTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topTitleGuideline == null) {
        break missingId;
      }

      // All eleven lookups succeeded. A root that is not a CoordinatorLayout makes this cast fail.
      return new PopupDailyBinding((CoordinatorLayout) rootView, bottomBodyGuideline,
          bottomTitleGuideline, closeButton, endBodyGuideline, goButton, imageView13, main,
          skipButton, startBodyGuideline, topBodyGuideline, topTitleGuideline);
    }
    // For example, if imageView13 and skipButton are both absent, the first five lookups succeed
    // and imageView13 fails sixth, so its name is the one reported. skipButton is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
