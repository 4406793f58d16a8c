/*
 * Holds typed references to the views of the popup_limit_off layout: six guidelines, three
 * buttons, an image, two text views and an inner ConstraintLayout. inflate builds the tree and
 * passes it to bind. bind requires all thirteen children and throws on the first one missing; only
 * then does the private constructor store them. getRoot returns the CoordinatorLayout root for the
 * caller to display.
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

public final class PopupLimitOffBinding implements ViewBinding {
  /**
   * The view bind received, cast to CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The guidelines are non-null here, since bind rejects a tree that lacks any of the six.
   */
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
  public final Button skipButton;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final Guideline topTitleGuideline;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no argument is null.
   */
  private PopupLimitOffBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bodyBottomGuideline, @NonNull Guideline bodyTopGuideline,
      @NonNull Guideline bottomTitleGuideline, @NonNull Button closeButton,
      @NonNull Guideline endBodyGuideline, @NonNull Button goButton,
      @NonNull ImageView imageView15, @NonNull ConstraintLayout main,
      @NonNull TextView priceTextView, @NonNull Button skipButton,
      @NonNull Guideline startBodyGuideline, @NonNull TextView textView15,
      @NonNull Guideline topTitleGuideline) {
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
    this.skipButton = skipButton;
    this.startBodyGuideline = startBodyGuideline;
    this.textView15 = textView15;
    this.topTitleGuideline = topTitleGuideline;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLimitOffBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's declared layout parameters are not applied until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLimitOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout parameters; addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_limit_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated. The root must be a CoordinatorLayout, and that is checked
   * by the cast only after all thirteen lookups succeed.
   */
  @NonNull
  public static PopupLimitOffBinding bind(@NonNull View rootView) {
    // Each required view must be present; on the first missing one, its ID is reported.
    int id;
    // A break jumps past the return to the throw, with id holding the ID that failed. For example,
    // if the three title and body guidelines and closeButton are found but endBodyGuideline is
    // not, R.id.endBodyGuideline is the name reported.
    missingId: {
      id = R.id.bodyBottomGuideline;
      // The generic lookup result is assigned to Guideline, so a child with this ID of another
      // class throws ClassCastException here.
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

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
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

      id = R.id.topTitleGuideline;
      Guideline topTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topTitleGuideline == null) {
        break missingId;
      }

      // This point is reached only when all thirteen lookups returned a view; the cast then throws
      // ClassCastException if the root is not a CoordinatorLayout.
      return new PopupLimitOffBinding((CoordinatorLayout) rootView, bodyBottomGuideline,
          bodyTopGuideline, bottomTitleGuideline, closeButton, endBodyGuideline, goButton,
          imageView15, main, priceTextView, skipButton, startBodyGuideline, textView15,
          topTitleGuideline);
    }
    // getResourceName gives the readable ID name for the message, and the NullPointerException
    // stops binding instead of returning an object with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
