/*
 * Exposes the views of the popup_connection_1 layout as typed fields. inflate creates the view
 * tree and hands its root to bind. bind resolves fourteen ids, thirteen of which must exist, and
 * builds the binding only when all thirteen do. imageView15 is the one optional view and stays
 * null when absent. getRoot returns the CoordinatorLayout that every field sits beneath.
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

public final class PopupConnection1Binding implements ViewBinding {
  /**
   * bind fills this by casting its argument, so the layout root must be a CoordinatorLayout.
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
   * Optional here and null when absent. PopupConnection2Binding, by contrast, requires imageView15
   * and fails without it.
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
  public final TextView textView13;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final Guideline topTitleGuideline;

  private PopupConnection1Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bodyGuideline, @NonNull Guideline bottomTitleGuideline,
      @NonNull Button closeButton, @NonNull Guideline endBodyGuideline, @NonNull Button goButton,
      @Nullable ImageView imageView15, @NonNull ConstraintLayout main,
      @NonNull TextView priceTextView, @NonNull Guideline startBodyGuideline,
      @NonNull TextView textView11, @NonNull TextView textView13, @NonNull TextView textView17,
      @NonNull TextView textView9, @NonNull Guideline topTitleGuideline) {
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
    this.textView13 = textView13;
    this.textView17 = textView17;
    this.textView9 = textView9;
    this.topTitleGuideline = topTitleGuideline;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given parent layout params; the caller must
   * add getRoot to a container.
   */
  @NonNull
  public static PopupConnection1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConnection1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root, which bind needs. Passing true would return
    // the parent instead.
    View root = inflater.inflate(R.layout.popup_connection_1, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConnection1Binding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Any null required lookup breaks out of this labeled block with id naming that view. Only a
    // full pass reaches the constructor.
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

      // Looked up without touching id or checking for null, so a missing imageView15 is tolerated.
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, R.id.imageView15);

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

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // This comes after textView17 because names sort as text, and "textView17" sorts before
      // "textView9". With both views missing, the message names textView17.
      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Last required lookup; getting past it means all thirteen required views exist.
      id = R.id.topTitleGuideline;
      Guideline topTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topTitleGuideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a CoordinatorLayout, even after
      // every lookup has succeeded.
      return new PopupConnection1Binding((CoordinatorLayout) rootView, bodyGuideline,
          bottomTitleGuideline, closeButton, endBodyGuideline, goButton, imageView15, main,
          priceTextView, startBodyGuideline, textView11, textView13, textView17, textView9,
          topTitleGuideline);
    }
    // getResourceName gives the package:type/entry form. A missing priceTextView, for example,
    // yields a message ending in id/priceTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
