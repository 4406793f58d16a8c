/*
 * Gives typed access to the popup_limit_off layout. inflate creates the view tree and passes its
 * root to bind. bind looks up thirteen child views by ID in a fixed order and passes them, with
 * the CoordinatorLayout root, to the constructor. The bound views are six Guideline instances,
 * three buttons, two TextViews, an ImageView and an inner ConstraintLayout. Any failed lookup
 * makes bind throw, so a returned binding never holds a null view.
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

public final class PopupLimitOffBinding implements ViewBinding {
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

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final TextView text;

  @NonNull
  public final Guideline topTitleGuideline;

  /**
   * Stores the given views as they are, with no lookup or check. Several parameters share a type
   * (six Guidelines, three Buttons, two TextViews), so swapping two arguments of the same type
   * still compiles but binds the wrong view.
   */
  public PopupLimitOffBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bodyBottomGuideline, @NonNull Guideline bodyTopGuideline,
      @NonNull Guideline bottomTitleGuideline, @NonNull Button closeButton,
      @NonNull Guideline endBodyGuideline, @NonNull Button goButton, @NonNull ImageView image,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView priceText, @NonNull Button skipButton,
      @NonNull Guideline startBodyGuideline, @NonNull TextView text,
      @NonNull Guideline topTitleGuideline) {
    this.rootView = rootView;
    this.bodyBottomGuideline = bodyBottomGuideline;
    this.bodyTopGuideline = bodyTopGuideline;
    this.bottomTitleGuideline = bottomTitleGuideline;
    this.closeButton = closeButton;
    this.endBodyGuideline = endBodyGuideline;
    this.goButton = goButton;
    this.image = image;
    this.mainLayout = mainLayout;
    this.priceText = priceText;
    this.skipButton = skipButton;
    this.startBodyGuideline = startBodyGuideline;
    this.text = text;
    this.topTitleGuideline = topTitleGuideline;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLimitOffBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached: its root gets no layout params from a parent
    // and is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLimitOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the addView below does
    // the attaching, and it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.popup_limit_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLimitOffBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each sets id first. When a view is absent, the break leaves
    // id holding that view's ID, and only the first missing view is reported.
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

      // Some fields are not named after their IDs. image is found under imageView15, mainLayout
      // under main, priceText under priceTextView and text under textView15, so renaming an ID in
      // the layout means changing these lookups, not the field names.
      id = ViewIds.imageView15;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = ViewIds.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = ViewIds.startBodyGuideline;
      Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.textView15;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ViewIds.topTitleGuideline;
      Guideline topTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topTitleGuideline == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups return non-null. The arguments must follow the
      // constructor's parameter order, and the root must be a CoordinatorLayout, or the cast
      // throws ClassCastException.
      return new PopupLimitOffBinding((CoordinatorLayout) rootView, bodyBottomGuideline,
          bodyTopGuideline, bottomTitleGuideline, closeButton, endBodyGuideline, goButton, image,
          mainLayout, priceText, skipButton, startBodyGuideline, text, topTitleGuideline);
    }
    // The numeric ID left in id is resolved to its resource name for the message, so the exception
    // names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
