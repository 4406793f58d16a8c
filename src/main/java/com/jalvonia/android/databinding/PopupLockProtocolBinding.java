/*
 * Holds typed references to the views of the popup_lock_protocol layout, so callers can reach them
 * without repeated lookups. Both inflate methods inflate the layout and end in bind; a root that
 * is already inflated can also go straight to bind. bind looks up the thirteen child views by id.
 * It builds the instance through the private constructor only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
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

public final class PopupLockProtocolBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows ViewBinding's View to
   * CoordinatorLayout.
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
  public final TextView textView13;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Private, so bind is the only caller, and every field has already passed bind's null check.
   */
  private PopupLockProtocolBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button closeButton, @NonNull Guideline endBodyGuideline,
      @NonNull ImageView firstImageView, @NonNull TextView firstTextView, @NonNull Button goButton,
      @NonNull ImageView imageView15, @NonNull ConstraintLayout main,
      @NonNull ImageView secondImageView, @NonNull TextView secondTextView,
      @NonNull Guideline startBodyGuideline, @NonNull TextView textView13,
      @NonNull ImageView thirdImageView, @NonNull TextView thirdTextView) {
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
    this.textView13 = textView13;
    this.thirdImageView = thirdImageView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLockProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLockProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return
    // parent instead of the layout's own root. parent is still passed so the root gets layout
    // params that suit it.
    View root = inflater.inflate(R.layout.popup_lock_protocol, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static PopupLockProtocolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was not
    // found. For example, if goButton is absent, the first four lookups succeed, id becomes
    // R.id.goButton, and the break skips the remaining eight.
    missingId: {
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

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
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

      // Reached only when all thirteen lookups returned views. The cast requires the layout root
      // to be a CoordinatorLayout and throws ClassCastException otherwise.
      return new PopupLockProtocolBinding((CoordinatorLayout) rootView, closeButton,
          endBodyGuideline, firstImageView, firstTextView, goButton, imageView15, main,
          secondImageView, secondTextView, startBodyGuideline, textView13, thirdImageView,
          thirdTextView);
    }
    // Runs only after a break, so id holds the first missing id in lookup order; views later in
    // the order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
