/*
 * Holds typed references to the views of the popup_first layout, so callers avoid repeated id
 * lookups. Both inflate overloads inflate that layout and pass the root to bind. bind can also be
 * called directly on a root that was inflated elsewhere. bind walks the ids in a fixed order,
 * stores each view in a final field and returns one instance. Sixteen child views are required and
 * make bind throw if absent, while six lookups may return null. The root must be a
 * CoordinatorLayout, because bind casts it.
 */
package app.ui.binding;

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

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.card.MaterialCardView;

public final class PopupFirstBinding implements ViewBinding {
  /**
   * Root of the inflated layout, and the same object getRoot returns; bind fills it by casting the
   * view it receives, not by a child lookup.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  /**
   * Nullable because bind looks this id up without a required check, so a layout that lacks it
   * yields null here instead of an exception.
   */
  @Nullable
  public final ConstraintLayout clInner;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView discountTextView;

  @NonNull
  public final View discountView;

  /**
   * The four Guideline fields are optional in the same way as clInner, so check each for null
   * before reading or moving it.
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
  public final TextView firstTrialEnds;

  @NonNull
  public final ImageView flagImageView;

  @NonNull
  public final Button goButton;

  /**
   * The name is used as it stands; bind treats this view as required like the other non-null
   * fields.
   */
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
   * Filled from the lookup of ViewIds.view, not from an id named after this field, and null when
   * that view is absent.
   */
  @Nullable
  public final View viewPlaceholder;

  /**
   * Only stores the references; it performs no lookup and no null check, so a caller that bypasses
   * bind must supply every non-null view itself.
   */
  public PopupFirstBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView bodyTextView,
      @Nullable ConstraintLayout clInner, @NonNull Button closeButton,
      @NonNull TextView discountTextView, @NonNull View discountView,
      @Nullable Guideline endBodyGuideline, @Nullable Guideline endGuideline,
      @NonNull MaterialCardView firstPlanCardView, @NonNull TextView firstPlanPriceTextView,
      @NonNull TextView firstTrialEnds, @NonNull ImageView flagImageView, @NonNull Button goButton,
      @NonNull ImageView imageView12, @NonNull ConstraintLayout main,
      @NonNull MaterialCardView secondPlanCardView, @NonNull TextView secondPlanPriceTextView,
      @NonNull TextView secondTrialEnds, @Nullable Guideline startBodyGuideline,
      @Nullable Guideline startGuideline, @NonNull TextView titleTextView,
      @NonNull TextView tvConditions, @Nullable View viewPlaceholder) {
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
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params; attaching happens through addView below, which means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.popup_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFirstBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing;
    // optional views (not present in every layout variant) may stay null.
    int id;
    // Each required lookup first writes its id into id, so a break leaves id naming the first
    // missing required view in this order; optional lookups pass their id directly and never
    // change it, and views after the first missing one are not checked.
    missingId: {
      id = ViewIds.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      // Optional lookup: there is no id update and no break, and a null result is passed on to the
      // constructor unchanged.
      ConstraintLayout clInner = ViewBindings.findChildViewById(rootView, ViewIds.clInner);

      id = ViewIds.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.discountTextView;
      TextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = ViewIds.discountView;
      View discountView = ViewBindings.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      Guideline endBodyGuideline = ViewBindings.findChildViewById(rootView,
          ViewIds.endBodyGuideline);

      Guideline endGuideline = ViewBindings.findChildViewById(rootView, ViewIds.endGuideline);

      id = ViewIds.firstPlanCardView;
      MaterialCardView firstPlanCardView = ViewBindings.findChildViewById(rootView, id);
      if (firstPlanCardView == null) {
        break missingId;
      }

      id = ViewIds.firstPlanPriceTextView;
      TextView firstPlanPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstPlanPriceTextView == null) {
        break missingId;
      }

      id = ViewIds.firstTrialEnds;
      TextView firstTrialEnds = ViewBindings.findChildViewById(rootView, id);
      if (firstTrialEnds == null) {
        break missingId;
      }

      id = ViewIds.flagImageView;
      ImageView flagImageView = ViewBindings.findChildViewById(rootView, id);
      if (flagImageView == null) {
        break missingId;
      }

      id = ViewIds.goButton;
      Button goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = ViewIds.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = ViewIds.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = ViewIds.secondPlanCardView;
      MaterialCardView secondPlanCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondPlanCardView == null) {
        break missingId;
      }

      id = ViewIds.secondPlanPriceTextView;
      TextView secondPlanPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondPlanPriceTextView == null) {
        break missingId;
      }

      id = ViewIds.secondTrialEnds;
      TextView secondTrialEnds = ViewBindings.findChildViewById(rootView, id);
      if (secondTrialEnds == null) {
        break missingId;
      }

      Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView,
          ViewIds.startBodyGuideline);

      Guideline startGuideline = ViewBindings.findChildViewById(rootView, ViewIds.startGuideline);

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.tvConditions;
      TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      // The local is named view after its id and becomes the viewPlaceholder field, which is the
      // last constructor argument.
      View view = ViewBindings.findChildViewById(rootView, ViewIds.view);

      // The cast raises ClassCastException if the root is not a CoordinatorLayout, for example
      // when bind is handed a child view instead of the layout root.
      return new PopupFirstBinding((CoordinatorLayout) rootView, bodyTextView, clInner, closeButton,
          discountTextView, discountView, endBodyGuideline, endGuideline, firstPlanCardView,
          firstPlanPriceTextView, firstTrialEnds, flagImageView, goButton, imageView12, main,
          secondPlanCardView, secondPlanPriceTextView, secondTrialEnds, startBodyGuideline,
          startGuideline, titleTextView, tvConditions, view);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name of
    // the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view ends in an exception instead of a partial binding, so no non-null
    // field is ever left null on a returned instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
