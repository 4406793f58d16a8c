/*
 * Binds the popup_fallback_connection_2 layout to typed, final fields. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up the twelve required child IDs in
 * a fixed order and then either builds the binding or throws, naming the first ID it could not
 * find. After that the binding changes nothing: callers read the public fields and use getRoot to
 * place the tree on screen.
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
 * The constructor is private, so instances come only from bind. Every field is therefore assigned
 * once and holds a non-null view for the binding's whole life.
 */
public final class PopupFallbackConnection2Binding implements ViewBinding {
  /**
   * getRoot returns this object, which is the same view passed to bind, cast to CoordinatorLayout.
   * If the layout's top element is any other type, bind fails with a ClassCastException before any
   * field is set.
   */
  @NonNull
  private final CoordinatorLayout rootView;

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
  public final ConstraintLayout main;

  @NonNull
  public final TextView oldPriceTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final TextView tvConditions;

  /**
   * Declared as a plain View, so callers get only View methods through this field unless they cast
   * it.
   */
  @NonNull
  public final View viewOtherPlansButton;

  private PopupFallbackConnection2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bodyBottomGuideline, @NonNull Guideline bodyTopGuideline,
      @NonNull Button closeButton, @NonNull Guideline endBodyGuideline, @NonNull Button goButton,
      @NonNull ImageView imageView15, @NonNull ConstraintLayout main,
      @NonNull TextView oldPriceTextView, @NonNull TextView priceTextView,
      @NonNull Guideline startBodyGuideline, @NonNull TextView tvConditions,
      @NonNull View viewOtherPlansButton) {
    this.rootView = rootView;
    this.bodyBottomGuideline = bodyBottomGuideline;
    this.bodyTopGuideline = bodyTopGuideline;
    this.closeButton = closeButton;
    this.endBodyGuideline = endBodyGuideline;
    this.goButton = goButton;
    this.imageView15 = imageView15;
    this.main = main;
    this.oldPriceTextView = oldPriceTextView;
    this.priceTextView = priceTextView;
    this.startBodyGuideline = startBodyGuideline;
    this.tvConditions = tvConditions;
    this.viewOtherPlansButton = viewOtherPlansButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFallbackConnection2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without a parent's layout params and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFallbackConnection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself. With
    // true it would return the parent, and bind would then search the parent instead of the new
    // root. A non-null parent still lets the inflater create matching layout params.
    View root = inflater.inflate(R.layout.popup_fallback_connection_2, parent, false);
    // Attaching happens by hand after inflation. Passing true for attachToParent therefore
    // requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFallbackConnection2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    // break exits this labeled block while id still holds the ID that failed. The return at the
    // end of the block runs only when all twelve lookups succeed, and the code after the block
    // runs only on a miss.
    missingId: {
      // Lookups run in alphabetical order of ID name and stop at the first null. If closeButton
      // and goButton are both absent, only closeButton is reported.
      id = R.id.bodyBottomGuideline;
      Guideline bodyBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bodyBottomGuideline == null) {
        break missingId;
      }

      id = R.id.bodyTopGuideline;
      Guideline bodyTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bodyTopGuideline == null) {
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

      id = R.id.oldPriceTextView;
      TextView oldPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceTextView == null) {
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

      // Arguments must follow the constructor's parameter order. Several share a type, so a swap
      // would still compile but would bind the wrong view.
      return new PopupFallbackConnection2Binding((CoordinatorLayout) rootView, bodyBottomGuideline,
          bodyTopGuideline, closeButton, endBodyGuideline, goButton, imageView15, main,
          oldPriceTextView, priceTextView, startBodyGuideline, tvConditions, viewOtherPlansButton);
    }
    // getResourceName returns the full name, e.g. "com.jalvonia.android:id/goButton", rather than
    // the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception, never as a null or partial binding. Any object
    // that bind or inflate returns has every field filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
