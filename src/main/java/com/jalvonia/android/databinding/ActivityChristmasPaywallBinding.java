/*
 * Binds a layout whose root is a ConstraintLayout and exposes eight of its children as non-null
 * fields, among them three Guidelines that bind also requires. Both inflate methods inflate the
 * tree, attach it only when asked, and then pass it to bind. bind resolves the children in a fixed
 * order and hands them to the private constructor only when every one is present. Otherwise it
 * throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalvonia.android.R;

public final class ActivityChristmasPaywallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final MaterialButton btnGetGift;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvDescription;

  /**
   * The only constructor is private and is reached only from bind, after every reference has been
   * checked for null.
   */
  private ActivityChristmasPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull MaterialButton btnGetGift, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull Guideline guideline8,
      @NonNull ImageView ivBackground, @NonNull ConstraintLayout main,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGetGift = btnGetGift;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.ivBackground = ivBackground;
    this.main = main;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChristmasPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChristmasPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done by the addView below,
    // so attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_christmas_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChristmasPaywallBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // The three Guidelines are required like the visible views: although they only serve as
    // positioning helpers, removing any of their ids from the layout makes bind throw. If
    // guideline7 is absent, for example, the third lookup breaks and ivBackground, main and
    // tvDescription are never looked up.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGetGift;
      MaterialButton btnGetGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGetGift == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast runs after all eight lookups, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException.
      return new ActivityChristmasPaywallBinding((ConstraintLayout) rootView, btnClose, btnGetGift,
          guideline6, guideline7, guideline8, ivBackground, main, tvDescription);
    }
    // id still holds the failed lookup's value, and getResourceName expands it to the
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
