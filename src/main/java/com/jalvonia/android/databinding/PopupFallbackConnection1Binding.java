/*
 * Binds the popup_fallback_connection_1 layout to typed fields, with one view, imageView15,
 * allowed to be absent. inflate produces the view tree, and bind resolves ids beneath its root in
 * alphabetical order. Each required id stops binding if it is not found, while the optional image
 * is looked up without a check and stored even when null. Callers therefore get fourteen
 * guaranteed views plus one that must be null-checked before use.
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
 * All fields are final and set once. Every field except imageView15 is non-null after bind
 * returns.
 */
public final class PopupFallbackConnection1Binding implements ViewBinding {
  /**
   * Root of the tree. The cast in bind requires it to be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Guideline bodyGuideline;

  @NonNull
  public final Guideline bottomTitleGuideline;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Guideline endBodyGuideline;

  @NonNull
  public final Button goButton;

  /**
   * May be null, so any code using it has to check first, unlike every other field here.
   */
  @Nullable
  public final ImageView imageView15;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final Guideline topTitleGuideline;

  @NonNull
  public final TextView tvConditions;

  /**
   * Typed as a plain View, so only View methods are available without a cast. It is still a
   * required lookup.
   */
  @NonNull
  public final View viewOtherPlansButton;

  /**
   * imageView15 is passed straight through, null included. Every other argument has already been
   * checked by bind.
   */
  private PopupFallbackConnection1Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bodyGuideline, @NonNull Guideline bottomTitleGuideline,
      @NonNull Button closeButton, @NonNull Guideline endBodyGuideline, @NonNull Button goButton,
      @Nullable ImageView imageView15, @NonNull ConstraintLayout main,
      @NonNull TextView priceTextView, @NonNull Guideline startBodyGuideline,
      @NonNull TextView textView11, @NonNull TextView textView17, @NonNull TextView textView9,
      @NonNull Guideline topTitleGuideline, @NonNull TextView tvConditions,
      @NonNull View viewOtherPlansButton) {
    this.rootView = rootView;
    this.bodyGuideline = bodyGuideline;
    this.bottomTitleGuideline = bottomTitleGuideline;
    this.closeButton = closeButton;
    this.endBodyGuideline = endBodyGuideline;
    this.goButton = goButton;
    this.imageView15 = imageView15;
    this.main = main;
    this.priceTextView = priceTextView;
    this.startBodyGuideline = startBodyGuideline;
    this.textView11 = textView11;
    this.textView17 = textView17;
    this.textView9 = textView9;
    this.topTitleGuideline = topTitleGuideline;
    this.tvConditions = tvConditions;
    this.viewOtherPlansButton = viewOtherPlansButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view that was given to bind.
    return rootView;
  }

  @NonNull
  public static PopupFallbackConnection1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller must add getRoot() to the hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFallbackConnection1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root is returned and can be bound.
    // Attaching, if requested, happens below.
    View root = inflater.inflate(R.layout.popup_fallback_connection_1, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFallbackConnection1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bodyGuideline;
      Guideline bodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bodyGuideline == null) {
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

      // Optional view: absent in some layout variants
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, R.id.imageView15);

      // The optional lookup did not assign id, so it still holds goButton's id until this line
      // replaces it. As a result, a missing imageView15 can never be the id reported.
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

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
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
      // Resolved as a generic View, so a view of any class with this id satisfies the lookup.
      View viewOtherPlansButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherPlansButton == null) {
        break missingId;
      }

      // Reached when all fourteen required views are present, with imageView15 either found or
      // null.
      return new PopupFallbackConnection1Binding((CoordinatorLayout) rootView, bodyGuideline,
          bottomTitleGuideline, closeButton, endBodyGuideline, goButton, imageView15, main,
          priceTextView, startBodyGuideline, textView11, textView17, textView9, topTitleGuideline,
          tvConditions, viewOtherPlansButton);
    }
    // If, say, priceTextView is absent, id is its id and the message names it. An absent
    // imageView15 on its own never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it passes out of both bind and inflate without being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
