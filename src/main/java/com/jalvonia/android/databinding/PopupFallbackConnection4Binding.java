/*
 * Binds the popup_fallback_connection_4 layout to typed, final fields for its fifteen required
 * child views. A call to inflate creates the tree and passes the root to bind, which resolves the
 * IDs in sequence. bind stops at the first one not found and throws an exception carrying its
 * resource name; otherwise it hands all the views to the private constructor. The binding holds
 * only these references and exposes the root through getRoot.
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
 * Instances can only come from bind, so every field is filled before any caller sees the object.
 */
public final class PopupFallbackConnection4Binding implements ViewBinding {
  /**
   * This is the same view passed to bind, cast to CoordinatorLayout. A layout whose root has a
   * different type throws a ClassCastException in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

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

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final Guideline startBodyGuideline;

  /**
   * textView15 and textView16 are separate required views. Each has its own lookup in bind, and
   * either being absent aborts the whole binding.
   */
  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final Guideline topTitleGuideline;

  @NonNull
  public final TextView tvConditions;

  /**
   * Only the View type is exposed here, so anything more specific needs a cast by the caller.
   */
  @NonNull
  public final View viewOtherPlansButton;

  private PopupFallbackConnection4Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bodyBottomGuideline, @NonNull Guideline bodyTopGuideline,
      @NonNull Guideline bottomTitleGuideline, @NonNull Button closeButton,
      @NonNull Guideline endBodyGuideline, @NonNull Button goButton, @NonNull ImageView imageView15,
      @NonNull ConstraintLayout main, @NonNull TextView priceTextView,
      @NonNull Guideline startBodyGuideline, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull Guideline topTitleGuideline,
      @NonNull TextView tvConditions, @NonNull View viewOtherPlansButton) {
    this.rootView = rootView;
    this.bodyBottomGuideline = bodyBottomGuideline;
    this.bodyTopGuideline = bodyTopGuideline;
    this.bottomTitleGuideline = bottomTitleGuideline;
    this.closeButton = closeButton;
    this.endBodyGuideline = endBodyGuideline;
    this.goButton = goButton;
    this.imageView15 = imageView15;
    this.main = main;
    this.priceTextView = priceTextView;
    this.startBodyGuideline = startBodyGuideline;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.topTitleGuideline = topTitleGuideline;
    this.tvConditions = tvConditions;
    this.viewOtherPlansButton = viewOtherPlansButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFallbackConnection4Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned root is detached and gets no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFallbackConnection4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value equal to the inflated root. With true it would be
    // the parent, and bind would look for the IDs under the wrong view. A given parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.popup_fallback_connection_4, parent, false);
    // Adding to the parent here means attachToParent set to true requires a non-null parent, since
    // addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFallbackConnection4Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    // Each break leaves the block with id unchanged from its last assignment. Success returns
    // inside the block, so the lines after it run only for a missing view.
    missingId: {
      // IDs are checked in alphabetical order of their names. If topTitleGuideline alone is
      // absent, the first twelve lookups succeed, the thirteenth breaks, and those twelve views
      // are discarded.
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

      id = R.id.bottomTitleGuideline;
      Guideline bottomTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleGuideline == null) {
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

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.topTitleGuideline;
      Guideline topTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topTitleGuideline == null) {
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

      // Arguments follow the constructor's parameter order. With four TextView and seven Guideline
      // parameters, a swap would compile yet assign views to the wrong fields.
      return new PopupFallbackConnection4Binding((CoordinatorLayout) rootView, bodyBottomGuideline,
          bodyTopGuideline, bottomTitleGuideline, closeButton, endBodyGuideline, goButton,
          imageView15, main, priceTextView, startBodyGuideline, textView15, textView16,
          topTitleGuideline, tvConditions, viewOtherPlansButton);
    }
    // Resolves the ID to its full name, e.g. "com.jalvonia.android:id/textView16", so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never see a partially filled binding. Either every field is set or this exception
    // propagates out of bind and inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
