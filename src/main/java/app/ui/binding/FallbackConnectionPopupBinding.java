/*
 * Wraps the views of one inflated popup layout so callers reach them through typed final fields
 * instead of repeated id lookups. The inflate overloads create the view tree from a fixed layout
 * resource, optionally add it to a parent, and then hand the root to bind. bind resolves each
 * required child by id in a fixed order and builds the object only when all are found; otherwise
 * it throws, naming the first id that was absent. An instance holds no state beyond these
 * references, so each inflated tree gets its own binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FallbackConnectionPopupBinding implements ViewBinding {
  /**
   * Top of the inflated tree; getRoot returns it, and bind searched beneath it for every other
   * field.
   */
  public final CoordinatorLayout rootView;

  /**
   * The six Guideline fields are ConstraintLayout positioning helpers with no content of their
   * own, yet bind still treats each as required, so removing one from the layout makes bind throw.
   */
  public final Guideline bottomBenefitsGuideline;

  public final Guideline bottomBodyGuideline;

  public final Button closeButton;

  public final Guideline endBodyGuideline;

  public final Button goButton;

  public final ImageView imageView15;

  /**
   * Filled from view id main rather than an id named after this field, so renaming that id in the
   * layout must be matched in bind, not here.
   */
  public final ConstraintLayout mainLayout;

  public final TextView priceTextView;

  public final Guideline startBodyGuideline;

  public final Guideline topBenefitsGuideline;

  public final Guideline topBodyGuideline;

  public final TextView totalPriceTextView;

  public final TextView tvBlazingSpeed;

  public final TextView tvConditions;

  public final TextView tvLocations;

  public final TextView tvStreamingContent;

  /**
   * Typed as plain View, so callers get only View methods without a cast.
   */
  public final View viewOtherPlansButton;

  /**
   * Stores the references as given with no null checks; bind is the path that guarantees every
   * argument was found.
   */
  public FallbackConnectionPopupBinding(CoordinatorLayout rootView,
      Guideline bottomBenefitsGuideline, Guideline bottomBodyGuideline, Button closeButton,
      Guideline endBodyGuideline, Button goButton, ImageView imageView15,
      ConstraintLayout mainLayout, TextView priceTextView, Guideline startBodyGuideline,
      Guideline topBenefitsGuideline, Guideline topBodyGuideline, TextView totalPriceTextView,
      TextView tvBlazingSpeed, TextView tvConditions, TextView tvLocations,
      TextView tvStreamingContent, View viewOtherPlansButton) {
    this.rootView = rootView;
    this.bottomBenefitsGuideline = bottomBenefitsGuideline;
    this.bottomBodyGuideline = bottomBodyGuideline;
    this.closeButton = closeButton;
    this.endBodyGuideline = endBodyGuideline;
    this.goButton = goButton;
    this.imageView15 = imageView15;
    this.mainLayout = mainLayout;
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
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FallbackConnectionPopupBinding inflate(LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is not attached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  public static FallbackConnectionPopupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding afterwards lets a non-null parent supply layout
    // params while the returned view stays the layout root rather than the parent; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(app.res.LayoutIds.popup_fallback_connection_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing, the root has already been added to
    // the parent before the exception.
    return bind(root);
  }

  /**
   * Checks the 17 child ids in field order, and returns a binding only when all of them resolve.
   */
  public static FallbackConnectionPopupBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // A lookup that finds nothing breaks out of this block, skipping the return, and leaves id
    // holding that lookup's id; if tvConditions and tvLocations were both absent, the message
    // names tvConditions because it is checked first.
    missingId: {
      id = app.res.ViewIds.bottomBenefitsGuideline;
      Guideline bottomBenefitsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomBenefitsGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.bottomBodyGuideline;
      Guideline bottomBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomBodyGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = app.res.ViewIds.endBodyGuideline;
      Guideline endBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endBodyGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.goButton;
      Button goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = app.res.ViewIds.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = app.res.ViewIds.main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = app.res.ViewIds.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = app.res.ViewIds.startBodyGuideline;
      Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.topBenefitsGuideline;
      Guideline topBenefitsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topBenefitsGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.topBodyGuideline;
      Guideline topBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topBodyGuideline == null) {
        break missingId;
      }

      id = app.res.ViewIds.totalPriceTextView;
      TextView totalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTextView == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvBlazingSpeed;
      TextView tvBlazingSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvBlazingSpeed == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvConditions;
      TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvLocations;
      TextView tvLocations = ViewBindings.findChildViewById(rootView, id);
      if (tvLocations == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvStreamingContent;
      TextView tvStreamingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamingContent == null) {
        break missingId;
      }

      id = app.res.ViewIds.viewOtherPlansButton;
      View viewOtherPlansButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherPlansButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CoordinatorLayout, for
      // example when a view from another layout is passed.
      return new FallbackConnectionPopupBinding((CoordinatorLayout) rootView,
          bottomBenefitsGuideline, bottomBodyGuideline, closeButton, endBodyGuideline, goButton,
          imageView15, mainLayout, priceTextView, startBodyGuideline, topBenefitsGuideline,
          topBodyGuideline, totalPriceTextView, tvBlazingSpeed, tvConditions, tvLocations,
          tvStreamingContent, viewOtherPlansButton);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message says
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
