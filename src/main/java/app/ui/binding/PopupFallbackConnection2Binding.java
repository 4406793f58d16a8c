/*
 * Binds the view tree of LayoutIds.popup_fallback_connection_2, rooted in a CoordinatorLayout, to
 * typed fields. inflate builds the tree and passes its root to bind. bind resolves each view by
 * its ViewIds constant and throws, naming the first one not found, or builds the binding. All
 * twelve child views are required here, including imageView15, which the first fallback binding
 * treats as optional. No field of a binding built by bind is null.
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

public final class PopupFallbackConnection2Binding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to CoordinatorLayout there; getRoot returns it.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final Guideline bodyBottomGuideline;

  @NonNull
  public final Guideline bodyTopGuideline;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Guideline endBodyGuideline;

  @NonNull
  public final Button goButton;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView oldPriceTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final View viewOtherPlansButton;

  /**
   * Stores the references unchecked. bind is what guarantees every one of them is non-null.
   */
  public PopupFallbackConnection2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bodyBottomGuideline, @NonNull Guideline bodyTopGuideline,
      @NonNull Button closeButton, @NonNull Guideline endBodyGuideline, @NonNull Button goButton,
      @NonNull ImageView imageView15, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView oldPriceTextView, @NonNull TextView priceTextView,
      @NonNull Guideline startBodyGuideline, @NonNull TextView tvConditions,
      @NonNull View viewOtherPlansButton) {
    this.rootLayout = rootView;
    this.bodyBottomGuideline = bodyBottomGuideline;
    this.bodyTopGuideline = bodyTopGuideline;
    this.closeButton = closeButton;
    this.endBodyGuideline = endBodyGuideline;
    this.goButton = goButton;
    this.imageView15 = imageView15;
    this.mainLayout = mainLayout;
    this.oldPriceTextView = oldPriceTextView;
    this.priceTextView = priceTextView;
    this.startBodyGuideline = startBodyGuideline;
    this.tvConditions = tvConditions;
    this.viewOtherPlansButton = viewOtherPlansButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent and without attaching; placing the returned root is left to the
   * caller.
   */
  @NonNull
  public static PopupFallbackConnection2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFallbackConnection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's root, which bind requires, rather
    // than parent.
    View root = inflater.inflate(LayoutIds.popup_fallback_connection_2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it, and it runs
    // before bind checks any view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks twelve child views in a fixed order and stops at the first null. Example: if
   * closeButton is found and endBodyGuideline is not, id equals ViewIds.endBodyGuideline at the
   * break, and that resource name is what the exception reports.
   */
  @NonNull
  public static PopupFallbackConnection2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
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

      // Unlike the optional lookup in the first fallback binding, this one is required: a missing
      // imageView15 stops binding.
      id = ViewIds.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      // The view under ViewIds.main becomes mainLayout, separate from rootLayout.
      id = ViewIds.main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ViewIds.oldPriceTextView;
      TextView oldPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceTextView == null) {
        break missingId;
      }

      id = ViewIds.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = ViewIds.startBodyGuideline;
      Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.tvConditions;
      TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      id = ViewIds.viewOtherPlansButton;
      View viewOtherPlansButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherPlansButton == null) {
        break missingId;
      }

      // The cast assumes a CoordinatorLayout root and throws ClassCastException for any other root
      // type.
      return new PopupFallbackConnection2Binding((CoordinatorLayout) rootView, bodyBottomGuideline,
          bodyTopGuideline, closeButton, endBodyGuideline, goButton, imageView15, mainLayout,
          oldPriceTextView, priceTextView, startBodyGuideline, tvConditions, viewOtherPlansButton);
    }
    // getResourceName converts the stored id to package:type/entry for the message, and throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
