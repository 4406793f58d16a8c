/*
 * Binds the popup_connection_4 layout's views (three buttons, three text views, an image, a
 * ConstraintLayout and six guidelines) to final typed fields. inflate produces the view tree and
 * passes its root to bind. bind resolves each id beneath that root in a fixed order and calls the
 * private constructor only when none is absent. A failed lookup ends in a NullPointerException
 * that carries the resource name of the first absent id.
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
 * All fields are final and non-null once the object exists, because the only constructor call
 * comes after every lookup has succeeded.
 */
public final class PopupConnection4Binding implements ViewBinding {
  /**
   * The private root is exposed through getRoot. Because bind casts it, popup_connection_4 must
   * have a CoordinatorLayout at its top.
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

  /**
   * main is looked up among the root's descendants, so it is a ConstraintLayout nested inside the
   * CoordinatorLayout, not the root itself.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView priceTextView;

  /**
   * skipButton is required just like closeButton and goButton. Removing it from the layout makes
   * bind throw.
   */
  @NonNull
  public final Button skipButton;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final Guideline topTitleGuideline;

  /**
   * The constructor only assigns fields. Each argument has already been null-checked by bind
   * before it runs.
   */
  private PopupConnection4Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bodyBottomGuideline, @NonNull Guideline bodyTopGuideline,
      @NonNull Guideline bottomTitleGuideline, @NonNull Button closeButton,
      @NonNull Guideline endBodyGuideline, @NonNull Button goButton, @NonNull ImageView imageView15,
      @NonNull ConstraintLayout main, @NonNull TextView priceTextView, @NonNull Button skipButton,
      @NonNull Guideline startBodyGuideline, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull Guideline topTitleGuideline) {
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
    this.textView16 = textView16;
    this.topTitleGuideline = topTitleGuideline;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root that was passed to bind, unchanged.
    return rootView;
  }

  @NonNull
  public static PopupConnection4Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching. The caller is responsible for
    // adding getRoot() to the view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConnection4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root rather than the
    // parent. Attaching, when requested, is done separately by addView.
    View root = inflater.inflate(R.layout.popup_connection_4, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static PopupConnection4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the fields. That order decides which id is
      // reported when more than one view is absent.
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

      // Reached only when all fourteen views were found. The cast throws a ClassCastException if
      // the root is some other type.
      return new PopupConnection4Binding((CoordinatorLayout) rootView, bodyBottomGuideline,
          bodyTopGuideline, bottomTitleGuideline, closeButton, endBodyGuideline, goButton,
          imageView15, main, priceTextView, skipButton, startBodyGuideline, textView15, textView16,
          topTitleGuideline);
    }
    // id holds its last assigned value, which is the lookup that returned null. getResourceName
    // turns it into a string like package:id/skipButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so it passes out of bind and inflate without being
    // declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
