/*
 * Inflates the popup_fallback_daily layout and keeps typed references to its CoordinatorLayout
 * root and twelve views inside it, so callers reach the buttons, guidelines and text without their
 * own findViewById calls. Both inflate overloads end in bind, which fetches each child by ID in a
 * fixed order inside a labeled block. The first lookup that returns null breaks out of the block
 * and bind throws, so an instance exists only when all twelve views were found. All fields are
 * final and assigned once, in the private constructor.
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

public final class PopupFallbackDailyBinding implements ViewBinding {
  /**
   * Kept private and typed as CoordinatorLayout; callers reach it through getRoot, which fulfils
   * the ViewBinding contract.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Guideline bottomBodyGuideline;

  @NonNull
  public final Guideline bottomTitleGuideline;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Guideline endBodyGuideline;

  @NonNull
  public final Button goButton;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final Guideline topBodyGuideline;

  @NonNull
  public final Guideline topTitleGuideline;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final View viewOtherPlansButton;

  /**
   * Called only from bind after every lookup succeeded; the arguments are positional, so adding a
   * view means changing this list, the assignments and bind's call in the same order.
   */
  private PopupFallbackDailyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bottomBodyGuideline, @NonNull Guideline bottomTitleGuideline,
      @NonNull Button closeButton, @NonNull Guideline endBodyGuideline, @NonNull Button goButton,
      @NonNull ImageView imageView13, @NonNull ConstraintLayout main,
      @NonNull Guideline startBodyGuideline, @NonNull Guideline topBodyGuideline,
      @NonNull Guideline topTitleGuideline, @NonNull TextView tvConditions,
      @NonNull View viewOtherPlansButton) {
    this.rootView = rootView;
    this.bottomBodyGuideline = bottomBodyGuideline;
    this.bottomTitleGuideline = bottomTitleGuideline;
    this.closeButton = closeButton;
    this.endBodyGuideline = endBodyGuideline;
    this.goButton = goButton;
    this.imageView13 = imageView13;
    this.main = main;
    this.startBodyGuideline = startBodyGuideline;
    this.topBodyGuideline = topBodyGuideline;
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
  public static PopupFallbackDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflated root gets no LayoutParams from a parent
    // and the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFallbackDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, when given, only lets the inflater build
    // matching LayoutParams, and attaching happens in the next step. Passing attachToParent as
    // true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.popup_fallback_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFallbackDailyBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the ID of the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.bottomBodyGuideline;
      // findChildViewById searches the children of rootView and their subtrees; its generic return
      // type means a view with this ID but of a different class throws ClassCastException on
      // assignment instead of reaching the null check.
      Guideline bottomBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomBodyGuideline == null) {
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

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.startBodyGuideline;
      Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      id = R.id.topBodyGuideline;
      Guideline topBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topBodyGuideline == null) {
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

      // Reached only when all twelve lookups returned views; the cast throws ClassCastException if
      // bind is handed a root that is not a CoordinatorLayout.
      return new PopupFallbackDailyBinding((CoordinatorLayout) rootView, bottomBodyGuideline,
          bottomTitleGuideline, closeButton, endBodyGuideline, goButton, imageView13, main,
          startBodyGuideline, topBodyGuideline, topTitleGuideline, tvConditions,
          viewOtherPlansButton);
    }
    // Turns the numeric ID into its full resource name, such as "com.jalvonia.android:id/goButton",
    // so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in check order is reported: if closeButton and goButton were
    // both absent, the message names closeButton, checked third, and goButton is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
