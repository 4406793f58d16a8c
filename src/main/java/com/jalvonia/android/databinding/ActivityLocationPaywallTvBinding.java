/*
 * Gives typed, non-null access to the ten views of the activity_location_paywall_tv layout: four
 * ImageView and six TextView fields, with no buttons. As in the other bindings, the inflate
 * overloads build the layout and pass its root to bind. bind looks up each view by id in a fixed
 * order and constructs the binding only if all are found. Otherwise it throws a
 * NullPointerException naming the first id that was absent.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

/**
 * The private constructor leaves bind as the only factory. Each public field is the view found
 * under the R.id of the same name.
 */
public final class ActivityLocationPaywallTvBinding implements ViewBinding {
  /**
   * The view given to bind, kept as a ConstraintLayout for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvInstructionBuy;

  @NonNull
  public final TextView tvInstructionTitle;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRestorePurchase;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain assignment of references that bind has already checked for null.
   */
  private ActivityLocationPaywallTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackground, @NonNull ImageView ivFlag,
      @NonNull ImageView ivQrCode, @NonNull TextView tvInstructionBuy,
      @NonNull TextView tvInstructionTitle, @NonNull TextView tvPrivacy,
      @NonNull TextView tvRestorePurchase, @NonNull TextView tvTerms, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivFlag = ivFlag;
    this.ivQrCode = ivQrCode;
    this.tvInstructionBuy = tvInstructionBuy;
    this.tvInstructionTitle = tvInstructionTitle;
    this.tvPrivacy = tvPrivacy;
    this.tvRestorePurchase = tvRestorePurchase;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the root bind was called with.
    return rootView;
  }

  @NonNull
  public static ActivityLocationPaywallTvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPaywallTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes the inflater return the layout's own root. The parent, if any, only
    // supplies layout parameters, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_location_paywall_tv, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Applies the missing-view checks to the newly inflated root.
    return bind(root);
  }

  @NonNull
  public static ActivityLocationPaywallTvBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The lookup order sets which id gets reported. For example, if ivQrCode and tvTerms are
      // both absent, ivBack, ivBackground and ivFlag pass and id is left at R.id.ivQrCode. The
      // break skips the six TextView lookups, so the message names ivQrCode.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvInstructionBuy;
      TextView tvInstructionBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionBuy == null) {
        break missingId;
      }

      id = R.id.tvInstructionTitle;
      TextView tvInstructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionTitle == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvRestorePurchase;
      TextView tvRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchase == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityLocationPaywallTvBinding((ConstraintLayout) rootView, ivBack, ivBackground,
          ivFlag, ivQrCode, tvInstructionBuy, tvInstructionTitle, tvPrivacy, tvRestorePurchase,
          tvTerms, tvTitle);
    }
    // Only a break gets here, so id names the lookup that returned null. The local reuses the
    // label's name, which Java allows because labels have a separate namespace. The resource name
    // comes in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
