/*
 * Inflates the popup_fallback_limit_off layout and holds typed references to its CoordinatorLayout
 * root and fourteen required views: six guidelines, two buttons, an image, three text views, the
 * inner ConstraintLayout and a plain View. Both inflate overloads inflate the layout without
 * attaching, optionally add the root to a parent, and pass it to bind. bind checks the views one
 * by one in a fixed order and throws on the first one that is missing, so a returned binding never
 * has a null field.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class PopupFallbackLimitOffBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Guideline bodyBottomGuideline;

  @NonNull
  public final Guideline bodyTopGuideline;

  @NonNull
  public final Guideline bottomTitleGuideline;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Guideline endBodyGuideline;

  @NonNull
  public final Button goButton;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final Guideline topTitleGuideline;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final View viewOtherPlansButton;

  /**
   * Private so that instances come only from bind, after all fourteen lookups succeeded; parameter
   * order mirrors the field order and bind's call.
   */
  private PopupFallbackLimitOffBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bodyBottomGuideline, @NonNull Guideline bodyTopGuideline,
      @NonNull Guideline bottomTitleGuideline, @NonNull Button closeButton,
      @NonNull Guideline endBodyGuideline, @NonNull Button goButton, @NonNull ImageView imageView15,
      @NonNull ConstraintLayout main, @NonNull TextView priceTextView,
      @NonNull Guideline startBodyGuideline, @NonNull TextView textView15,
      @NonNull Guideline topTitleGuideline, @NonNull TextView tvConditions,
      @NonNull View viewOtherPlansButton) {
    this.rootView = rootView;
    this.bodyBottomGuideline = bodyBottomGuideline;
    this.bodyTopGuideline = bodyTopGuideline;
    this.bottomTitleGuideline = bottomTitleGuideline;
    this.closeButton = closeButton;
    this.endBodyGuideline = endBodyGuideline;
    this.goButton = goButton;
    this.imageView15 = imageView15;
    this.main = main;
    this.priceTextView = priceTextView;
    this.startBodyGuideline = startBodyGuideline;
    this.textView15 = textView15;
    this.topTitleGuideline = topTitleGuideline;
    this.tvConditions = tvConditions;
    this.viewOtherPlansButton = viewOtherPlansButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root object that inflate produced or bind received, typed as
    // CoordinatorLayout rather than View.
    return rootView;
  }

  @NonNull
  public static PopupFallbackLimitOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent; the root stays detached and the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFallbackLimitOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps one path for both
    // cases; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.popup_fallback_limit_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFallbackLimitOffBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its last value survives a break and identifies the
    // failing lookup.
    int id;
    missingId: {
      id = R.id.bodyBottomGuideline;
      // Each lookup searches the children of rootView and their descendants; a view with this ID
      // but the wrong class throws ClassCastException at the assignment instead of counting as
      // missing.
      Guideline bodyBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bodyBottomGuideline == null) {
        break missingId;
      }

      id = R.id.bodyTopGuideline;
      Guideline bodyTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bodyTopGuideline == null) {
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

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      // Required like every other view here; if absent, the block ends at this break and later
      // views such as textView15 are not looked up.
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.startBodyGuideline;
      Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.topTitleGuideline;
      Guideline topTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topTitleGuideline == null) {
        break missingId;
      }

      id = R.id.tvConditions;
      TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      id = R.id.viewOtherPlansButton;
      View viewOtherPlansButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherPlansButton == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; passing bind a root that is not a
      // CoordinatorLayout throws ClassCastException at this cast.
      return new PopupFallbackLimitOffBinding((CoordinatorLayout) rootView, bodyBottomGuideline,
          bodyTopGuideline, bottomTitleGuideline, closeButton, endBodyGuideline, goButton,
          imageView15, main, priceTextView, startBodyGuideline, textView15, topTitleGuideline,
          tvConditions, viewOtherPlansButton);
    }
    // Converts the numeric ID to a name such as "com.jalvonia.android:id/priceTextView" for the
    // exception message. The failure surfaces as a NullPointerException, not a null return.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with priceTextView and tvConditions both absent, priceTextView is checked ninth and
    // breaks first, so the message names it and tvConditions is never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
