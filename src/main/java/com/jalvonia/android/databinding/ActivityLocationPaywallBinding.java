/*
 * Gives typed, non-null access to the views of the activity_location_paywall layout. It holds the
 * same twelve fields, in the same lookup order, as ActivityLocationAmazonPaywallBinding, but is
 * tied to its own layout resource. The inflate overloads create the layout and hand its root to
 * bind. bind finds each view by id and builds the binding only when none is missing, and otherwise
 * throws naming the first id it could not find. All fields are final and set once in the private
 * constructor.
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
 * Only bind can create an instance. Each public field is the view found under the R.id of the same
 * name.
 */
public final class ActivityLocationPaywallBinding implements ViewBinding {
  /**
   * The root handed to bind, narrowed to ConstraintLayout and returned by getRoot.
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
  public final TextView tvOffer;

  @NonNull
  public final TextView tvUnblock;

  @NonNull
  public final TextView tvUnlimited;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvViewPlans;

  /**
   * Stores each reference without checking it, because bind calls this constructor only after
   * every lookup has returned non-null.
   */
  private ActivityLocationPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull MaterialButton btnContinueTrial,
      @NonNull Guideline glPicture, @NonNull ImageView ivCityBackground,
      @NonNull ImageView ivFlag, @NonNull ConstraintLayout main, @NonNull TextView tvAccess,
      @NonNull TextView tvOffer, @NonNull TextView tvUnblock, @NonNull TextView tvUnlimited,
      @NonNull TextView tvUnlock, @NonNull TextView tvViewPlans) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinueTrial = btnContinueTrial;
    this.glPicture = glPicture;
    this.ivCityBackground = ivCityBackground;
    this.ivFlag = ivFlag;
    this.main = main;
    this.tvAccess = tvAccess;
    this.tvOffer = tvOffer;
    this.tvUnblock = tvUnblock;
    this.tvUnlimited = tvUnlimited;
    this.tvUnlock = tvUnlock;
    this.tvViewPlans = tvViewPlans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // No lookup or copy; this is the object bind received.
    return rootView;
  }

  @NonNull
  public static ActivityLocationPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater leaves the root's layout_ attributes unresolved until the
    // root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's root and not the parent.
    // Attaching happens in the explicit addView instead.
    View root = inflater.inflate(R.layout.activity_location_paywall, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Sends the inflated root through the same missing-view checks as any root passed to bind
    // directly.
    return bind(root);
  }

  @NonNull
  public static ActivityLocationPaywallBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The first null in this sequence decides the message. If only tvOffer and tvUnlock were
      // missing, the checks from btnClose to tvAccess pass and id stops at R.id.tvOffer. The
      // lookups for tvUnblock onward never run.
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

      id = R.id.tvOffer;
      TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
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

      id = R.id.tvViewPlans;
      TextView tvViewPlans = ViewBindings.findChildViewById(rootView, id);
      if (tvViewPlans == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityLocationPaywallBinding((ConstraintLayout) rootView, btnClose,
          btnContinueTrial, glPicture, ivCityBackground, ivFlag, main, tvAccess, tvOffer,
          tvUnblock, tvUnlimited, tvUnlock, tvViewPlans);
    }
    // Only the break reaches this point, so id holds the failed lookup. The local reuses the
    // label's name legally, since labels have their own namespace. getResourceName yields
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
