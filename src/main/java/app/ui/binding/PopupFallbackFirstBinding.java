/*
 * Binds the views of the popup_fallback_first layout, under a CoordinatorLayout root, to typed
 * final fields. Sixteen views are required, while four guidelines and one plain view are optional
 * and may be left null. inflate builds the tree, attaches it on request and calls bind. bind walks
 * the ids in field order: a null for a required id jumps to the throw, and a null for an optional
 * id is stored as is. The result is either a complete binding or a NullPointerException naming the
 * first required id that was absent.
 */
package app.ui.binding;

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

import com.google.android.material.card.MaterialCardView;

import c2.a_2;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class PopupFallbackFirstBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout, so any other root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView discountTextView;

  /**
   * Typed as plain View, so bind accepts any view class here. Unlike the trailing field named
   * view, this one is required.
   */
  @NonNull
  public final View discountView;

  /**
   * Left null when the layout has no view under ViewIds.endBodyGuideline. Callers must check it
   * before use.
   */
  @Nullable
  public final Guideline endBodyGuideline;

  /**
   * Optional in the same way as endBodyGuideline, and null when the id is absent.
   */
  @Nullable
  public final Guideline endGuideline;

  /**
   * The two MaterialCardView fields are both required. Each has a matching required price
   * TextView.
   */
  @NonNull
  public final MaterialCardView firstPlanCardView;

  @NonNull
  public final TextView firstPlanPriceTextView;

  @NonNull
  public final ImageView flagImageView;

  @NonNull
  public final Button goButton;

  /**
   * Holds the view found under ViewIds.imageView12.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Holds the view found under ViewIds.linearLayout5.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Holds the view found under ViewIds.main, a child of the root and distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final MaterialCardView secondPlanCardView;

  @NonNull
  public final TextView secondPlanPriceTextView;

  /**
   * Optional. It is null when ViewIds.startBodyGuideline is not present in the inflated tree.
   */
  @Nullable
  public final Guideline startBodyGuideline;

  /**
   * Optional. It is null when ViewIds.startGuideline is not present in the inflated tree.
   */
  @Nullable
  public final Guideline startGuideline;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvOtherPlans;

  /**
   * Optional, uncast, and last in lookup order. It is null when ViewIds.view is absent.
   */
  @Nullable
  public final View view;

  public PopupFallbackFirstBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView bodyTextView, @NonNull Button closeButton,
      @NonNull TextView discountTextView, @NonNull View discountView,
      @Nullable Guideline endBodyGuideline, @Nullable Guideline endGuideline,
      @NonNull MaterialCardView firstPlanCardView, @NonNull TextView firstPlanPriceTextView,
      @NonNull ImageView flagImageView, @NonNull Button goButton, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull MaterialCardView secondPlanCardView, @NonNull TextView secondPlanPriceTextView,
      @Nullable Guideline startBodyGuideline, @Nullable Guideline startGuideline,
      @NonNull TextView titleTextView, @NonNull TextView tvConditions,
      @NonNull TextView tvOtherPlans, @Nullable View view) {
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
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.mainLayout = mainLayout;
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
   * This overload passes a null parent and false, so the returned root is left unattached.
   */
  @NonNull
  public static PopupFallbackFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFallbackFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters only. The explicit
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.popup_fallback_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFallbackFirstBinding bind(@NonNull View rootView) {
    // The id of the last required lookup is kept so a missing view can be reported by name;
    // the guidelines and the trailing view are optional and may be null.
    int id;
    missingId: {
      id = ViewIds.bodyTextView;
      TextView bodyTextView = (TextView) a_2.a(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      Button closeButton = (Button) a_2.a(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.discountTextView;
      TextView discountTextView = (TextView) a_2.a(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = ViewIds.discountView;
      View discountView = a_2.a(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      // This is an optional lookup. It passes its id directly instead of assigning id, so a later
      // failure still reports the required id that actually failed. A view of another class under
      // this id would still make the cast throw ClassCastException.
      Guideline endBodyGuideline = (Guideline) a_2.a(rootView, ViewIds.endBodyGuideline);

      Guideline endGuideline = (Guideline) a_2.a(rootView, ViewIds.endGuideline);

      // Example: if firstPlanCardView is missing, id equals ViewIds.firstPlanCardView at the break
      // even though two optional lookups ran after discountView. The message therefore names
      // firstPlanCardView.
      id = ViewIds.firstPlanCardView;
      MaterialCardView firstPlanCardView = (MaterialCardView) a_2.a(rootView, id);
      if (firstPlanCardView == null) {
        break missingId;
      }

      id = ViewIds.firstPlanPriceTextView;
      TextView firstPlanPriceTextView = (TextView) a_2.a(rootView, id);
      if (firstPlanPriceTextView == null) {
        break missingId;
      }

      id = ViewIds.flagImageView;
      ImageView flagImageView = (ImageView) a_2.a(rootView, id);
      if (flagImageView == null) {
        break missingId;
      }

      id = ViewIds.goButton;
      Button goButton = (Button) a_2.a(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = ViewIds.imageView12;
      ImageView imageView = (ImageView) a_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.linearLayout5;
      LinearLayout linearLayout = (LinearLayout) a_2.a(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.main;
      ConstraintLayout mainLayout = (ConstraintLayout) a_2.a(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ViewIds.secondPlanCardView;
      MaterialCardView secondPlanCardView = (MaterialCardView) a_2.a(rootView, id);
      if (secondPlanCardView == null) {
        break missingId;
      }

      id = ViewIds.secondPlanPriceTextView;
      TextView secondPlanPriceTextView = (TextView) a_2.a(rootView, id);
      if (secondPlanPriceTextView == null) {
        break missingId;
      }

      // These optional guidelines sit between required lookups. A null result here is kept and
      // never reaches the throw.
      Guideline startBodyGuideline = (Guideline) a_2.a(rootView, ViewIds.startBodyGuideline);

      Guideline startGuideline = (Guideline) a_2.a(rootView, ViewIds.startGuideline);

      id = ViewIds.titleTextView;
      TextView titleTextView = (TextView) a_2.a(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.tvConditions;
      TextView tvConditions = (TextView) a_2.a(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      id = ViewIds.tvOtherPlans;
      TextView tvOtherPlans = (TextView) a_2.a(rootView, id);
      if (tvOtherPlans == null) {
        break missingId;
      }

      // The last lookup is optional and uncast, so a missing ViewIds.view still yields a binding.
      View view = a_2.a(rootView, ViewIds.view);

      // This is reached when all sixteen required lookups were non-null. Up to five arguments may
      // still be null.
      return new PopupFallbackFirstBinding((CoordinatorLayout) rootView, bodyTextView, closeButton,
          discountTextView, discountView, endBodyGuideline, endGuideline, firstPlanCardView,
          firstPlanPriceTextView, flagImageView, goButton, imageView, linearLayout, mainLayout,
          secondPlanCardView, secondPlanPriceTextView, startBodyGuideline, startGuideline,
          titleTextView, tvConditions, tvOtherPlans, view);
    }
    // id holds the last required id assigned before the break. getResourceName throws
    // Resources.NotFoundException if that id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
