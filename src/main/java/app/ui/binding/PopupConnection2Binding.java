/*
 * Binds the popup_connection_2 layout, a CoordinatorLayout root with an inner ConstraintLayout, to
 * typed final fields. The fields include an old price and a price text, plus close, go and skip
 * buttons. The inflate methods inflate the layout and pass the root to bind. bind checks eleven
 * children in a fixed order, and every one is required, including imageView15. The first missing
 * ID is named in a NullPointerException.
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

import c2.a_2;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class PopupConnection2Binding implements ViewBinding {
  /**
   * Root of the popup. bind casts it to CoordinatorLayout, and a root of another type throws
   * ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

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
   * Required here, unlike in PopupConnection1Binding where the same ID may be absent. bind fails
   * if this view is missing.
   */
  @NonNull
  public final ImageView imageView15;

  /**
   * Inner ConstraintLayout found by ID under the root, so it is a different view from rootView.
   */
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

  public PopupConnection2Binding(@NonNull CoordinatorLayout rootView,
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

  /**
   * Gives the root as CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConnection2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConnection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout root itself, as bind expects. A
    // given parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.popup_connection_2, parent, false);
    if (attachToParent) {
      // Manual attach. A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConnection2Binding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    // Labeled block. A null lookup breaks out with id holding that view's ID, and success returns
    // from inside. Example: if goButton and skipButton are both missing, the check on goButton
    // comes first, so only goButton is reported.
    missingId: {
      id = ViewIds.bodyBottomGuideline;
      Guideline bodyBottomGuideline = a_2.a(rootView, id);
      if (bodyBottomGuideline == null) {
        break missingId;
      }

      id = ViewIds.bodyTopGuideline;
      Guideline bodyTopGuideline = a_2.a(rootView, id);
      if (bodyTopGuideline == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      Button closeButton = a_2.a(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.endBodyGuideline;
      Guideline endBodyGuideline = a_2.a(rootView, id);
      if (endBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.goButton;
      Button goButton = a_2.a(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      // Checked like the others, so a popup_connection_2 root without imageView15 throws with that
      // view's name.
      id = ViewIds.imageView15;
      ImageView imageView15 = a_2.a(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = ViewIds.main;
      ConstraintLayout main = a_2.a(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = ViewIds.oldPriceTextView;
      TextView oldPriceTextView = a_2.a(rootView, id);
      if (oldPriceTextView == null) {
        break missingId;
      }

      id = ViewIds.priceTextView;
      TextView priceTextView = a_2.a(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = ViewIds.skipButton;
      Button skipButton = a_2.a(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = ViewIds.startBodyGuideline;
      Guideline startBodyGuideline = a_2.a(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      // All eleven lookups returned non-null, so every field of the new instance is set.
      return new PopupConnection2Binding((CoordinatorLayout) rootView, bodyBottomGuideline,
          bodyTopGuideline, closeButton, endBodyGuideline, goButton, imageView15, main,
          oldPriceTextView, priceTextView, skipButton, startBodyGuideline);
    }
    // Converts the missing ID into its full resource name so the error shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
