/*
 * Gives typed access to the views of the popup_first layout: text views, two MaterialCardView
 * cards, buttons, images, guidelines and an inner ConstraintLayout. The inflate overloads build
 * the tree and pass it to bind, which checks that the required views exist and passes every view
 * to the private constructor. clInner, the four guidelines and view may be absent from the tree.
 * Six fields can therefore be null, and code that uses them must check for null first.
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

import com.google.android.material.card.MaterialCardView;
import com.jalvonia.android.R;

public final class PopupFirstBinding implements ViewBinding {
  /**
   * The view bind received, cast to CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  /**
   * Null when the tree has no child with R.id.clInner, because bind never treats its absence as an
   * error.
   */
  @Nullable
  public final ConstraintLayout clInner;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView discountTextView;

  /**
   * Required, yet typed only as View, so bind does not check its concrete class beyond being a
   * View.
   */
  @NonNull
  public final View discountView;

  /**
   * This field and the other three Guideline fields are nullable: bind looks them up but never
   * rejects a tree that lacks them.
   */
  @Nullable
  public final Guideline endBodyGuideline;

  @Nullable
  public final Guideline endGuideline;

  /**
   * The lookup's generic result is assigned to MaterialCardView, so a child with this ID of
   * another class makes bind throw ClassCastException.
   */
  @NonNull
  public final MaterialCardView firstPlanCardView;

  @NonNull
  public final TextView firstPlanPriceTextView;

  @NonNull
  public final TextView firstTrialEnds;

  @NonNull
  public final ImageView flagImageView;

  @NonNull
  public final Button goButton;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialCardView secondPlanCardView;

  @NonNull
  public final TextView secondPlanPriceTextView;

  @NonNull
  public final TextView secondTrialEnds;

  @Nullable
  public final Guideline startBodyGuideline;

  @Nullable
  public final Guideline startGuideline;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvConditions;

  /**
   * Optional plain View. It is null when no child carries R.id.view, and any method beyond those
   * of View needs a cast.
   */
  @Nullable
  public final View view;

  /**
   * Optional views arrive here unchanged, so a null argument only means the lookup in bind found
   * nothing.
   */
  private PopupFirstBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView bodyTextView,
      @Nullable ConstraintLayout clInner, @NonNull Button closeButton,
      @NonNull TextView discountTextView, @NonNull View discountView,
      @Nullable Guideline endBodyGuideline, @Nullable Guideline endGuideline,
      @NonNull MaterialCardView firstPlanCardView, @NonNull TextView firstPlanPriceTextView,
      @NonNull TextView firstTrialEnds, @NonNull ImageView flagImageView,
      @NonNull Button goButton, @NonNull ImageView imageView12, @NonNull ConstraintLayout main,
      @NonNull MaterialCardView secondPlanCardView, @NonNull TextView secondPlanPriceTextView,
      @NonNull TextView secondTrialEnds, @Nullable Guideline startBodyGuideline,
      @Nullable Guideline startGuideline, @NonNull TextView titleTextView,
      @NonNull TextView tvConditions, @Nullable View view) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.clInner = clInner;
    this.closeButton = closeButton;
    this.discountTextView = discountTextView;
    this.discountView = discountView;
    this.endBodyGuideline = endBodyGuideline;
    this.endGuideline = endGuideline;
    this.firstPlanCardView = firstPlanCardView;
    this.firstPlanPriceTextView = firstPlanPriceTextView;
    this.firstTrialEnds = firstTrialEnds;
    this.flagImageView = flagImageView;
    this.goButton = goButton;
    this.imageView12 = imageView12;
    this.main = main;
    this.secondPlanCardView = secondPlanCardView;
    this.secondPlanPriceTextView = secondPlanPriceTextView;
    this.secondTrialEnds = secondTrialEnds;
    this.startBodyGuideline = startBodyGuideline;
    this.startGuideline = startGuideline;
    this.titleTextView = titleTextView;
    this.tvConditions = tvConditions;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's declared layout parameters take effect only once the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching is done by addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a CoordinatorLayout. A root of another type passes
   * every lookup and then fails at the cast in the constructor call.
   */
  @NonNull
  public static PopupFirstBinding bind(@NonNull View rootView) {
    // Required views must be present; optional ones (clInner, guidelines, view) may be null.
    int id;
    // A break from this labeled block skips the return and reaches the throw, with id holding the
    // failed ID. The optional lookups also set id but no break follows them, so the next required
    // lookup overwrites it and the reported ID is always a required one. For example, if clInner
    // is absent and closeButton is missing, id moves to R.id.closeButton before the break, and
    // that name is reported.
    missingId: {
      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.clInner;
      // No null check, because clInner is optional; if it is missing, the binding field stays
      // null.
      ConstraintLayout clInner = ViewBindings.findChildViewById(rootView, id);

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
      // Both guidelines are optional like clInner, so an absent one is stored as null and binding
      // continues.
      Guideline endBodyGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.firstTrialEnds;
      TextView firstTrialEnds = ViewBindings.findChildViewById(rootView, id);
      if (firstTrialEnds == null) {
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

      id = R.id.secondTrialEnds;
      TextView secondTrialEnds = ViewBindings.findChildViewById(rootView, id);
      if (secondTrialEnds == null) {
        break missingId;
      }

      id = R.id.startBodyGuideline;
      // The start guidelines follow the same optional rule as the end guidelines above.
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

      id = R.id.view;
      // This last lookup is optional, so reaching it means every required view was found and
      // construction can go ahead.
      View view = ViewBindings.findChildViewById(rootView, id);

      return new PopupFirstBinding((CoordinatorLayout) rootView, bodyTextView, clInner, closeButton,
          discountTextView, discountView, endBodyGuideline, endGuideline, firstPlanCardView,
          firstPlanPriceTextView, firstTrialEnds, flagImageView, goButton, imageView12, main,
          secondPlanCardView, secondPlanPriceTextView, secondTrialEnds, startBodyGuideline,
          startGuideline, titleTextView, tvConditions, view);
    }
    // The resource name, such as package:id/entry, makes the failure name the missing view rather
    // than show only a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
