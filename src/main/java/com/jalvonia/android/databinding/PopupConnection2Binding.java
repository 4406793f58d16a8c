/*
 * Maps the views of the popup_connection_2 layout to typed fields. inflate builds the view tree
 * and delegates to bind. bind looks up all eleven ids and requires every one of them, so once
 * construction succeeds no field of this binding is null. The first missing id, in alphabetical
 * order, is reported through a NullPointerException carrying its resource name.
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

public final class PopupConnection2Binding implements ViewBinding {
  /**
   * Filled by casting bind's argument, so the layout root must be a CoordinatorLayout.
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

  /**
   * Required here, so bind fails when imageView15 is absent, whereas PopupConnection1Binding
   * tolerates its absence.
   */
  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView oldPriceTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Guideline startBodyGuideline;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private PopupConnection2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bodyBottomGuideline, @NonNull Guideline bodyTopGuideline,
      @NonNull Button closeButton, @NonNull Guideline endBodyGuideline, @NonNull Button goButton,
      @NonNull ImageView imageView15, @NonNull ConstraintLayout main,
      @NonNull TextView oldPriceTextView, @NonNull TextView priceTextView,
      @NonNull Button skipButton, @NonNull Guideline startBodyGuideline) {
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
    this.skipButton = skipButton;
    this.startBodyGuideline = startBodyGuideline;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is left detached and has no parent layout params.
   */
  @NonNull
  public static PopupConnection2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConnection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent, which bind needs.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.popup_connection_2, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConnection2Binding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each required lookup records its id before searching. A null result breaks here with that
    // id, so the throw below names exactly the first view that was missing.
    missingId: {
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

      // Unlike the optional lookup in PopupConnection1Binding, a missing imageView15 here stops
      // binding and is reported by name.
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

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // Final check; getting past it proves all eleven views exist.
      id = R.id.startBodyGuideline;
      Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout, even when all
      // ids were found.
      return new PopupConnection2Binding((CoordinatorLayout) rootView, bodyBottomGuideline,
          bodyTopGuideline, closeButton, endBodyGuideline, goButton, imageView15, main,
          oldPriceTextView, priceTextView, skipButton, startBodyGuideline);
    }
    // Reached only via a break. With skipButton missing, for example, id is R.id.skipButton and
    // the message ends in id/skipButton after the app package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
