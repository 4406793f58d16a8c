/*
 * Binds the popup_fallback_connection_3 layout to typed, final fields. Both inflate overloads
 * build the tree from that layout and delegate to bind. bind resolves the seventeen required child
 * IDs one after another, and the first absent ID ends the search and triggers an exception naming
 * it. When every lookup succeeds, the views go to the private constructor and are stored
 * unchanged. The resulting object has no behavior beyond exposing those references and the root
 * through getRoot.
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

/**
 * Only bind calls the constructor. Because bind checks each view for null before calling it, no
 * field here can be null.
 */
public final class PopupFallbackConnection3Binding implements ViewBinding {
  /**
   * This is the exact view given to bind, kept as the CoordinatorLayout type. If the layout's
   * outermost element is anything else, the cast in bind throws a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Guidelines are required like every other view here. Deleting one from the layout makes bind
   * throw, even if no caller reads this field.
   */
  @NonNull
  public final Guideline bottomBenefitsGuideline;

  @NonNull
  public final Guideline bottomBodyGuideline;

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
  public final Guideline topBenefitsGuideline;

  @NonNull
  public final Guideline topBodyGuideline;

  @NonNull
  public final TextView totalPriceTextView;

  @NonNull
  public final TextView tvBlazingSpeed;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvLocations;

  @NonNull
  public final TextView tvStreamingContent;

  /**
   * Typed only as View, so code using this field has just the View API unless it casts.
   */
  @NonNull
  public final View viewOtherPlansButton;

  private PopupFallbackConnection3Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bottomBenefitsGuideline, @NonNull Guideline bottomBodyGuideline,
      @NonNull Button closeButton, @NonNull Guideline endBodyGuideline, @NonNull Button goButton,
      @NonNull ImageView imageView15, @NonNull ConstraintLayout main,
      @NonNull TextView priceTextView, @NonNull Guideline startBodyGuideline,
      @NonNull Guideline topBenefitsGuideline, @NonNull Guideline topBodyGuideline,
      @NonNull TextView totalPriceTextView, @NonNull TextView tvBlazingSpeed,
      @NonNull TextView tvConditions, @NonNull TextView tvLocations,
      @NonNull TextView tvStreamingContent, @NonNull View viewOtherPlansButton) {
    this.rootView = rootView;
    this.bottomBenefitsGuideline = bottomBenefitsGuideline;
    this.bottomBodyGuideline = bottomBodyGuideline;
    this.closeButton = closeButton;
    this.endBodyGuideline = endBodyGuideline;
    this.goButton = goButton;
    this.imageView15 = imageView15;
    this.main = main;
    this.priceTextView = priceTextView;
    this.startBodyGuideline = startBodyGuideline;
    this.topBenefitsGuideline = topBenefitsGuideline;
    this.topBodyGuideline = topBodyGuideline;
    this.totalPriceTextView = totalPriceTextView;
    this.tvBlazingSpeed = tvBlazingSpeed;
    this.tvConditions = tvConditions;
    this.tvLocations = tvLocations;
    this.tvStreamingContent = tvStreamingContent;
    this.viewOtherPlansButton = viewOtherPlansButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFallbackConnection3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The caller receives a detached root with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFallbackConnection3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so the call returns the new root rather than the
    // parent. That matters because the result goes straight to bind; with true, bind would search
    // the parent.
    View root = inflater.inflate(R.layout.popup_fallback_connection_3, parent, false);
    // Attaching is done here instead of by the inflater, so a true attachToParent with a null
    // parent would call addView on null. Callers wanting attachment must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and attaching both finish before bind runs. If bind throws, a view added by
    // addView stays in the parent.
    return bind(root);
  }

  @NonNull
  public static PopupFallbackConnection3Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    // break jumps past this whole block while leaving the failing ID in id. Falling through to the
    // statements below the block happens only after a miss, because success returns from inside.
    missingId: {
      // The seventeen IDs are checked in alphabetical order. Suppose the layout lacks both
      // tvLocations and bottomBodyGuideline: the search stops at the second lookup and reports
      // bottomBodyGuideline, and tvLocations is never checked.
      id = R.id.bottomBenefitsGuideline;
      Guideline bottomBenefitsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomBenefitsGuideline == null) {
        break missingId;
      }

      id = R.id.bottomBodyGuideline;
      Guideline bottomBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomBodyGuideline == null) {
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
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.startBodyGuideline;
      Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      id = R.id.topBenefitsGuideline;
      Guideline topBenefitsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topBenefitsGuideline == null) {
        break missingId;
      }

      id = R.id.topBodyGuideline;
      Guideline topBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topBodyGuideline == null) {
        break missingId;
      }

      id = R.id.totalPriceTextView;
      TextView totalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTextView == null) {
        break missingId;
      }

      id = R.id.tvBlazingSpeed;
      TextView tvBlazingSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvBlazingSpeed == null) {
        break missingId;
      }

      id = R.id.tvConditions;
      TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      id = R.id.tvLocations;
      TextView tvLocations = ViewBindings.findChildViewById(rootView, id);
      if (tvLocations == null) {
        break missingId;
      }

      id = R.id.tvStreamingContent;
      TextView tvStreamingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamingContent == null) {
        break missingId;
      }

      id = R.id.viewOtherPlansButton;
      View viewOtherPlansButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherPlansButton == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The argument list must line up with the
      // constructor's parameters, and because many are TextView or Guideline, a misordering would
      // compile and quietly mix up fields.
      return new PopupFallbackConnection3Binding((CoordinatorLayout) rootView,
          bottomBenefitsGuideline, bottomBodyGuideline, closeButton, endBodyGuideline, goButton,
          imageView15, main, priceTextView, startBodyGuideline, topBenefitsGuideline, topBodyGuideline,
          totalPriceTextView, tvBlazingSpeed, tvConditions, tvLocations, tvStreamingContent,
          viewOtherPlansButton);
    }
    // The message carries the resource name, e.g. "com.jalvonia.android:id/tvLocations", rather
    // than the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is created on this path. Views already found earlier in the block are
    // simply dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
