/*
 * Inflates LayoutIds.popup_fallback_connection_4, or binds a tree already built from it, and
 * exposes a CoordinatorLayout root plus fifteen descendants. These are six guidelines, two
 * buttons, an image, a ConstraintLayout, four text views and one plain view. The one-argument
 * inflate delegates to the three-argument one, which inflates and calls bind; bind does every id
 * check and the constructor only stores what it found. Several fields are named differently from
 * the ids they are filled from, so that mapping exists only in bind.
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

public final class PopupFallbackConnectionBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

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

  /**
   * Filled from ViewIds.imageView15.
   */
  @NonNull
  public final ImageView headerImage;

  /**
   * Filled from ViewIds.main.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Filled from ViewIds.priceTextView.
   */
  @NonNull
  public final TextView priceText;

  @NonNull
  public final Guideline startBodyGuideline;

  /**
   * Filled from ViewIds.textView15.
   */
  @NonNull
  public final TextView firstText;

  /**
   * Filled from ViewIds.textView16.
   */
  @NonNull
  public final TextView secondText;

  @NonNull
  public final Guideline topTitleGuideline;

  /**
   * Filled from ViewIds.tvConditions.
   */
  @NonNull
  public final TextView conditionsText;

  /**
   * Filled from ViewIds.viewOtherPlansButton and typed as plain View, so the lookup accepts
   * whatever view class holds that id.
   */
  @NonNull
  public final View otherPlansButton;

  /**
   * Stores the views as given; bind is the caller that has checked each one is non-null.
   */
  public PopupFallbackConnectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bodyBottomGuideline, @NonNull Guideline bodyTopGuideline,
      @NonNull Guideline bottomTitleGuideline, @NonNull Button closeButton,
      @NonNull Guideline endBodyGuideline, @NonNull Button goButton,
      @NonNull ImageView headerImage, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView priceText, @NonNull Guideline startBodyGuideline,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull Guideline topTitleGuideline,
      @NonNull TextView conditionsText, @NonNull View otherPlansButton) {
    this.rootView = rootView;
    this.bodyBottomGuideline = bodyBottomGuideline;
    this.bodyTopGuideline = bodyTopGuideline;
    this.bottomTitleGuideline = bottomTitleGuideline;
    this.closeButton = closeButton;
    this.endBodyGuideline = endBodyGuideline;
    this.goButton = goButton;
    this.headerImage = headerImage;
    this.mainLayout = mainLayout;
    this.priceText = priceText;
    this.startBodyGuideline = startBodyGuideline;
    this.firstText = firstText;
    this.secondText = secondText;
    this.topTitleGuideline = topTitleGuideline;
    this.conditionsText = conditionsText;
    this.otherPlansButton = otherPlansButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, so no layout params from a container, and
   * no attaching.
   */
  @NonNull
  public static PopupFallbackConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Declines attaching in the inflater call even when attachToParent is true and adds the root to
   * parent itself afterwards; attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static PopupFallbackConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.popup_fallback_connection_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFallbackConnectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // All fifteen lookups must return non-null before the constructor runs; the first null breaks
    // to the error path with id naming that view.
    missingId: {
      id = ViewIds.bodyBottomGuideline;
      Guideline bodyBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bodyBottomGuideline == null) {
        break missingId;
      }

      id = ViewIds.bodyTopGuideline;
      Guideline bodyTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bodyTopGuideline == null) {
        break missingId;
      }

      id = ViewIds.bottomTitleGuideline;
      Guideline bottomTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleGuideline == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.endBodyGuideline;
      Guideline endBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.goButton;
      Button goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      // Example: if imageView15 is absent, the six lookups above pass, id stays
      // ViewIds.imageView15, and the message names imageView15 rather than the field headerImage.
      id = ViewIds.imageView15;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = ViewIds.main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ViewIds.priceTextView;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.startBodyGuideline;
      Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.textView15;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.textView16;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.topTitleGuideline;
      Guideline topTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topTitleGuideline == null) {
        break missingId;
      }

      id = ViewIds.tvConditions;
      TextView conditionsText = ViewBindings.findChildViewById(rootView, id);
      if (conditionsText == null) {
        break missingId;
      }

      id = ViewIds.viewOtherPlansButton;
      View otherPlansButton = ViewBindings.findChildViewById(rootView, id);
      if (otherPlansButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type reaches
      // here and fails with ClassCastException.
      return new PopupFallbackConnectionBinding((CoordinatorLayout) rootView, bodyBottomGuideline,
          bodyTopGuideline, bottomTitleGuideline, closeButton, endBodyGuideline, goButton,
          headerImage, mainLayout, priceText, startBodyGuideline, firstText, secondText,
          topTitleGuideline, conditionsText, otherPlansButton);
    }
    // The id is resolved to its package:type/entry name only after a break, so the success path
    // never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching binding failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
