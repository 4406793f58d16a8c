/*
 * Turns one popup layout into typed references to its views, so callers reach each view through a
 * field instead of repeated lookups by id. Callers either inflate the layout through one of the
 * inflate overloads, both of which end in bind, or pass an already inflated root straight to bind.
 * bind looks up sixteen required views in a fixed order and throws at the first one that is
 * missing. Five views marked @Nullable may be absent, and their fields then stay null. The object
 * holds no other state; its fields point into the view tree whose root getRoot returns.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalvonia.android.R;

public final class PopupAmazonFirstBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts whatever view it receives to CoordinatorLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView discountTextView;

  @NonNull
  public final View discountView;

  /**
   * Nullable because bind accepts this guideline's absence. Callers must null-check it, and the
   * same holds for endGuideline, startBodyGuideline, startGuideline and view.
   */
  @Nullable
  public final Guideline endBodyGuideline;

  @Nullable
  public final Guideline endGuideline;

  @NonNull
  public final MaterialCardView firstPlanCardView;

  @NonNull
  public final TextView firstPlanPriceTextView;

  @NonNull
  public final ImageView flagImageView;

  @NonNull
  public final Button goButton;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final LinearLayout linearLayout5;

  /**
   * Inner ConstraintLayout found by id below the root, separate from the CoordinatorLayout held in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialCardView secondPlanCardView;

  @NonNull
  public final TextView secondPlanPriceTextView;

  @Nullable
  public final Guideline startBodyGuideline;

  @Nullable
  public final Guideline startGuideline;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvOtherPlans;

  /**
   * Optional plain View; it is null when the bound layout has no view with this id.
   */
  @Nullable
  public final View view;

  private PopupAmazonFirstBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView bodyTextView,
      @NonNull Button closeButton, @NonNull TextView discountTextView, @NonNull View discountView,
      @Nullable Guideline endBodyGuideline, @Nullable Guideline endGuideline,
      @NonNull MaterialCardView firstPlanCardView, @NonNull TextView firstPlanPriceTextView,
      @NonNull ImageView flagImageView, @NonNull Button goButton, @NonNull ImageView imageView12,
      @NonNull LinearLayout linearLayout5, @NonNull ConstraintLayout main,
      @NonNull MaterialCardView secondPlanCardView, @NonNull TextView secondPlanPriceTextView,
      @Nullable Guideline startBodyGuideline, @Nullable Guideline startGuideline,
      @NonNull TextView titleTextView, @NonNull TextView tvConditions,
      @NonNull TextView tvOtherPlans, @Nullable View view) {
    // Only stores references and checks nothing, because bind has already proven every @NonNull
    // argument non-null before calling this private constructor.
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.closeButton = closeButton;
    this.discountTextView = discountTextView;
    this.discountView = discountView;
    this.endBodyGuideline = endBodyGuideline;
    this.endGuideline = endGuideline;
    this.firstPlanCardView = firstPlanCardView;
    this.firstPlanPriceTextView = firstPlanPriceTextView;
    this.flagImageView = flagImageView;
    this.goButton = goButton;
    this.imageView12 = imageView12;
    this.linearLayout5 = linearLayout5;
    this.main = main;
    this.secondPlanCardView = secondPlanCardView;
    this.secondPlanPriceTextView = secondPlanPriceTextView;
    this.startBodyGuideline = startBodyGuideline;
    this.startGuideline = startGuideline;
    this.titleTextView = titleTextView;
    this.tvConditions = tvConditions;
    this.tvOtherPlans = tvOtherPlans;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and stays detached, so the caller must
   * attach getRoot itself.
   */
  @NonNull
  public static PopupAmazonFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAmazonFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params. Passing true
    // would make inflate return the parent instead of the layout root, and bind needs the layout
    // root.
    View root = inflater.inflate(R.layout.popup_amazon_first, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent. The single-argument overload never
      // reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAmazonFirstBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // A failed required lookup breaks out of this labeled block with id still set to that view's
    // id. This skips the constructor and falls through to the throw below.
    missingId: {
      // Lookups run in alphabetical order of field names. So if both bodyTextView and
      // titleTextView are missing, id stops at bodyTextView and the exception names that view
      // only.
      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.discountTextView;
      TextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.discountView;
      View discountView = ViewBindings.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      // Optional lookups neither update id nor check for null, so a missing endBodyGuideline just
      // becomes a null field and construction goes on.
      Guideline endBodyGuideline = ViewBindings.findChildViewById(rootView, R.id.endBodyGuideline);

      Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);

      id = R.id.firstPlanCardView;
      MaterialCardView firstPlanCardView = ViewBindings.findChildViewById(rootView, id);
      if (firstPlanCardView == null) {
        break missingId;
      }

      id = R.id.firstPlanPriceTextView;
      TextView firstPlanPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstPlanPriceTextView == null) {
        break missingId;
      }

      id = R.id.flagImageView;
      ImageView flagImageView = ViewBindings.findChildViewById(rootView, id);
      if (flagImageView == null) {
        break missingId;
      }

      id = R.id.goButton;
      Button goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.secondPlanCardView;
      MaterialCardView secondPlanCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondPlanCardView == null) {
        break missingId;
      }

      id = R.id.secondPlanPriceTextView;
      TextView secondPlanPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondPlanPriceTextView == null) {
        break missingId;
      }

      Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, R.id.startBodyGuideline);

      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tvConditions;
      TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      id = R.id.tvOtherPlans;
      TextView tvOtherPlans = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPlans == null) {
        break missingId;
      }

      // This last lookup is optional, so reaching the constructor means all sixteen required views
      // were found.
      View view = ViewBindings.findChildViewById(rootView, R.id.view);

      // The cast throws ClassCastException when rootView is not a CoordinatorLayout, even if every
      // id was found.
      return new PopupAmazonFirstBinding((CoordinatorLayout) rootView, bodyTextView, closeButton,
          discountTextView, discountView, endBodyGuideline, endGuideline, firstPlanCardView,
          firstPlanPriceTextView, flagImageView, goButton, imageView12, linearLayout5, main,
          secondPlanCardView, secondPlanPriceTextView, startBodyGuideline, startGuideline,
          titleTextView, tvConditions, tvOtherPlans, view);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so a
    // missing goButton yields a message ending in id/goButton after the app package.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id is reported as a NullPointerException, and no binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
