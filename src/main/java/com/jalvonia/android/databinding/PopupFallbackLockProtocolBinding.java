/*
 * Holds typed references to the views of the popup_fallback_lock_protocol layout, so callers can
 * reach each view without looking it up again. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up every child by ID and throws if any is missing; otherwise it
 * hands the views to the private constructor, which stores them. getRoot returns the
 * CoordinatorLayout root so the caller can put it on screen. Every field is final, so a binding
 * keeps pointing at the tree it was built from.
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

public final class PopupFallbackLockProtocolBinding implements ViewBinding {
  /**
   * This is the same view that bind received, cast to CoordinatorLayout, and it is what getRoot
   * returns.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Guideline endBodyGuideline;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final Button goButton;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView tvConditions;

  /**
   * Typed only as View, unlike the Button fields, so the caller needs a cast for any method beyond
   * those of View.
   */
  @NonNull
  public final View viewOtherPlansButton;

  private PopupFallbackLockProtocolBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button closeButton, @NonNull Guideline endBodyGuideline,
      @NonNull ImageView firstImageView, @NonNull TextView firstTextView,
      @NonNull Button goButton, @NonNull ImageView imageView15, @NonNull ConstraintLayout main,
      @NonNull ImageView secondImageView, @NonNull TextView secondTextView,
      @NonNull Guideline startBodyGuideline, @NonNull ImageView thirdImageView,
      @NonNull TextView thirdTextView, @NonNull TextView tvConditions,
      @NonNull View viewOtherPlansButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.endBodyGuideline = endBodyGuideline;
    this.firstImageView = firstImageView;
    this.firstTextView = firstTextView;
    this.goButton = goButton;
    this.imageView15 = imageView15;
    this.main = main;
    this.secondImageView = secondImageView;
    this.secondTextView = secondTextView;
    this.startBodyGuideline = startBodyGuideline;
    this.thirdImageView = thirdImageView;
    this.thirdTextView = thirdTextView;
    this.tvConditions = tvConditions;
    this.viewOtherPlansButton = viewOtherPlansButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters declared on the root are not applied until
   * the caller adds the view to a container.
   */
  @NonNull
  public static PopupFallbackLockProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFallbackLockProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, but attaching is
    // left false here and done by addView below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_fallback_lock_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, not only one from inflate. rootView must be a
   * CoordinatorLayout or the cast at construction throws ClassCastException, and that check is
   * reached only after all the child views are found.
   */
  @NonNull
  public static PopupFallbackLockProtocolBinding bind(@NonNull View rootView) {
    // Each required view must be present; on the first missing one, its ID is reported.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below, with id still holding the ID that was being looked up. For example, if
    // closeButton is found but endBodyGuideline is not, id equals R.id.endBodyGuideline at the
    // break, and that is the name reported.
    missingId: {
      id = R.id.closeButton;
      // findChildViewById is generic, so a child with this ID that is not a Button fails with
      // ClassCastException at this assignment rather than returning null.
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.endBodyGuideline;
      Guideline endBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endBodyGuideline == null) {
        break missingId;
      }

      id = R.id.firstImageView;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.firstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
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

      id = R.id.secondImageView;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.startBodyGuideline;
      Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      id = R.id.thirdImageView;
      ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = R.id.thirdTextView;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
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

      return new PopupFallbackLockProtocolBinding((CoordinatorLayout) rootView, closeButton,
          endBodyGuideline, firstImageView, firstTextView, goButton, imageView15, main,
          secondImageView, secondTextView, startBodyGuideline, thirdImageView, thirdTextView,
          tvConditions, viewOtherPlansButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, so
    // the failure names the view instead of showing only a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
