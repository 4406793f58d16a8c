/*
 * Binds a layout whose root is a ConstraintLayout and makes nine of its children available as
 * typed, non-null fields, with getRoot returning the root. Both inflate methods create the view
 * tree, optionally add it to a parent, and then call bind. bind walks the required children in a
 * fixed order and calls the private constructor only when all of them were found. A missing child
 * makes it throw instead, so no binding ever holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalvonia.android.R;

public final class ActivityBlackfridayPaywallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final MaterialButton btnDeal;

  @NonNull
  public final ImageView ivShieldBackground;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTitleBlack;

  @NonNull
  public final TextView tvTitleFriday;

  /**
   * Private so that instances come only from bind; the arguments are stored as given and are never
   * checked again.
   */
  private ActivityBlackfridayPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull MaterialButton btnDeal,
      @NonNull ImageView ivShieldBackground, @NonNull ConstraintLayout main,
      @NonNull TextView tvDiscount, @NonNull TextView tvOff, @NonNull TextView tvPercent,
      @NonNull TextView tvTitleBlack, @NonNull TextView tvTitleFriday) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDeal = btnDeal;
    this.ivShieldBackground = ivShieldBackground;
    this.main = main;
    this.tvDiscount = tvDiscount;
    this.tvOff = tvOff;
    this.tvPercent = tvPercent;
    this.tvTitleBlack = tvTitleBlack;
    this.tvTitleFriday = tvTitleFriday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlackfridayPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout attributes are not turned into layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlackfridayPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params and attaching stays false; the addView below
    // attaches by hand, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_blackfriday_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlackfridayPaywallBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // The block is left early at the first lookup that returns null. id is always set before its
    // lookup, so after a break it identifies the missing view. For example, if tvPercent is
    // absent, the message names tvPercent and the last two lookups never run.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDeal;
      MaterialButton btnDeal = ViewBindings.findChildViewById(rootView, id);
      if (btnDeal == null) {
        break missingId;
      }

      id = R.id.ivShieldBackground;
      ImageView ivShieldBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivShieldBackground == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvOff;
      TextView tvOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvTitleBlack;
      TextView tvTitleBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBlack == null) {
        break missingId;
      }

      id = R.id.tvTitleFriday;
      TextView tvTitleFriday = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFriday == null) {
        break missingId;
      }

      // rootView is cast only here, after all nine lookups, so a root that is not a
      // ConstraintLayout fails with a ClassCastException instead of the missing-view message.
      return new ActivityBlackfridayPaywallBinding((ConstraintLayout) rootView, btnClose, btnDeal,
          ivShieldBackground, main, tvDiscount, tvOff, tvPercent, tvTitleBlack, tvTitleFriday);
    }
    // getResourceName maps the integer id to its package:type/entry name so that the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
