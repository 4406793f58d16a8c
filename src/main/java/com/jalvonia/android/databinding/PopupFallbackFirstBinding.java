/*
 * Inflates the popup_fallback_first layout and binds its CoordinatorLayout root plus twenty-one
 * views, among them two MaterialCardView fields. Sixteen of those views are required, and five
 * (the four guidelines and view) are optional and may hold null. bind looks each one up by ID in
 * declaration order inside a labeled block; a missing required view breaks out and ends in a
 * NullPointerException naming it, while a missing optional one is simply stored as null. Both
 * inflate overloads inflate the layout unattached, optionally add it to the parent, and then call
 * bind.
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

public final class PopupFallbackFirstBinding implements ViewBinding {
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
   * Optional as well and typed as plain View; it is the last lookup in bind, so its absence never
   * stops construction.
   */
  @Nullable
  public final View view;

  private PopupFallbackFirstBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView bodyTextView, @NonNull Button closeButton,
      @NonNull TextView discountTextView, @NonNull View discountView,
      @Nullable Guideline endBodyGuideline, @Nullable Guideline endGuideline,
      @NonNull MaterialCardView firstPlanCardView, @NonNull TextView firstPlanPriceTextView,
      @NonNull ImageView flagImageView, @NonNull Button goButton, @NonNull ImageView imageView12,
      @NonNull LinearLayout linearLayout5, @NonNull ConstraintLayout main,
      @NonNull MaterialCardView secondPlanCardView, @NonNull TextView secondPlanPriceTextView,
      @Nullable Guideline startBodyGuideline, @Nullable Guideline startGuideline,
      @NonNull TextView titleTextView, @NonNull TextView tvConditions, @NonNull TextView tvOtherPlans,
      @Nullable View view) {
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

  @NonNull
  public static PopupFallbackFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the returned root is detached and has no
    // parent-derived LayoutParams until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFallbackFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attaching is done separately with addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_fallback_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind inspects only rootView's own subtree, so whether it was attached above does not change
    // which views are found.
    return bind(root);
  }

  @NonNull
  public static PopupFallbackFirstBinding bind(@NonNull View rootView) {
    // The guidelines and "view" may be absent in some layout variants, so they are optional
    int id;
    // After a break, id holds the ID of the last lookup attempted, which is the required view that
    // came back null.
    missingId: {
      id = R.id.bodyTextView;
      // findChildViewById returns a generic type, so a view carrying this ID but of another class
      // raises ClassCastException here rather than being treated as missing.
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

      id = R.id.endBodyGuideline;
      // No null check: a missing guideline leaves null in the field and binding continues; the id
      // written just above is overwritten by the next required lookup before any break, so
      // optional IDs never appear in the exception message.
      Guideline endBodyGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.firstPlanCardView;
      // Required again; the search order matters only for which ID is reported when several
      // required views are absent.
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

      id = R.id.startBodyGuideline;
      Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);

      // Reached only when all sixteen required views exist; the cast throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new PopupFallbackFirstBinding((CoordinatorLayout) rootView, bodyTextView, closeButton,
          discountTextView, discountView, endBodyGuideline, endGuideline, firstPlanCardView,
          firstPlanPriceTextView, flagImageView, goButton, imageView12, linearLayout5, main,
          secondPlanCardView, secondPlanPriceTextView, startBodyGuideline, startGuideline,
          titleTextView, tvConditions, tvOtherPlans, view);
    }
    // getResourceName yields a name like "com.jalvonia.android:id/titleTextView", so the exception
    // names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with endGuideline and titleTextView both absent, endGuideline becomes null and
    // the message names titleTextView, the first required view that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
