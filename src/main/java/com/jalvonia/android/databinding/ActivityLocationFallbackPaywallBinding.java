/*
 * Gives typed, non-null access to the eleven views of the activity_location_fallback_paywall
 * layout. The flow is the same as for the other paywall bindings: the inflate overloads build the
 * layout and pass its root to bind, and bind looks up each view by id in a fixed order. bind
 * constructs the binding only if every view is present, and otherwise throws naming the first
 * missing id. Compared with ActivityLocationAmazonPaywallBinding, it has tvConditions in place of
 * tvOffer and tvViewPlans.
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

/**
 * The constructor is private, so bind is the only way to get an instance. Each public field is the
 * view found under the R.id of the same name.
 */
public final class ActivityLocationFallbackPaywallBinding implements ViewBinding {
  /**
   * Holds the view handed to bind, stored as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final MaterialButton btnContinueTrial;

  @NonNull
  public final Guideline glPicture;

  @NonNull
  public final ImageView ivCityBackground;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvAccess;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvUnblock;

  @NonNull
  public final TextView tvUnlimited;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Assigns without checking, relying on bind to pass only views it has already found.
   */
  private ActivityLocationFallbackPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull MaterialButton btnContinueTrial,
      @NonNull Guideline glPicture, @NonNull ImageView ivCityBackground,
      @NonNull ImageView ivFlag, @NonNull ConstraintLayout main, @NonNull TextView tvAccess,
      @NonNull TextView tvConditions, @NonNull TextView tvUnblock, @NonNull TextView tvUnlimited,
      @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinueTrial = btnContinueTrial;
    this.glPicture = glPicture;
    this.ivCityBackground = ivCityBackground;
    this.ivFlag = ivFlag;
    this.main = main;
    this.tvAccess = tvAccess;
    this.tvConditions = tvConditions;
    this.tvUnblock = tvUnblock;
    this.tvUnlimited = tvUnlimited;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the same root bind was called with.
    return rootView;
  }

  @NonNull
  public static ActivityLocationFallbackPaywallBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not yet applied as layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationFallbackPaywallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root. The parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_location_fallback_paywall, parent, false);
    // attachToParent set to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routes freshly inflated views through the same checks as a caller's root.
    return bind(root);
  }

  @NonNull
  public static ActivityLocationFallbackPaywallBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, and the first failure wins. For example, if tvConditions is
      // missing, the seven checks from btnClose to tvAccess pass and id becomes R.id.tvConditions.
      // The break skips tvUnblock, tvUnlimited and tvUnlock, so those are never looked up.
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnContinueTrial;
      MaterialButton btnContinueTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueTrial == null) {
        break missingId;
      }

      id = R.id.glPicture;
      Guideline glPicture = ViewBindings.findChildViewById(rootView, id);
      if (glPicture == null) {
        break missingId;
      }

      id = R.id.ivCityBackground;
      ImageView ivCityBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivCityBackground == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tvAccess;
      TextView tvAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvAccess == null) {
        break missingId;
      }

      id = R.id.tvConditions;
      TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      id = R.id.tvUnblock;
      TextView tvUnblock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnblock == null) {
        break missingId;
      }

      id = R.id.tvUnlimited;
      TextView tvUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimited == null) {
        break missingId;
      }

      id = R.id.tvUnlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. A root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ActivityLocationFallbackPaywallBinding((ConstraintLayout) rootView, btnClose,
          btnContinueTrial, glPicture, ivCityBackground, ivFlag, main, tvAccess, tvConditions,
          tvUnblock, tvUnlimited, tvUnlock);
    }
    // Only a break leads here, so id is the one lookup that returned null. The String may share
    // the label's name because labels live in a separate namespace. getResourceName gives the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
