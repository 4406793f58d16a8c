/*
 * Gives typed, non-null access to the views of the activity_location_amazon_paywall layout.
 * Callers either use one of the two inflate overloads, which build the layout and pass its root to
 * bind, or call bind on a root they already hold. bind looks up twelve views by id in a fixed
 * order. It builds an instance through the private constructor only when every lookup succeeds,
 * and otherwise throws an exception naming the first id it missed. Every field is final, so a
 * binding keeps the same view objects for its whole life.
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
 * Instances come only from bind, because the constructor is private. Each public field holds the
 * view found under the R.id of the same name.
 */
public final class ActivityLocationAmazonPaywallBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned as is by getRoot.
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

  private ActivityLocationAmazonPaywallBinding(@NonNull ConstraintLayout rootView,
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
    // Returns the very view bind received, not a new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityLocationAmazonPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root's layout_ attributes into layout
    // parameters. The root gets them only from whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationAmazonPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters. Attaching
    // is left to the explicit addView below, so that inflate returns the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_location_amazon_paywall, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout gets the same missing-view checks as a
    // root the caller supplies.
    return bind(root);
  }

  /**
   * The generic result of each ViewBindings.findChildViewById call is cast to the declared type at
   * its assignment. A view with the right id but another class therefore fails with
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public static ActivityLocationAmazonPaywallBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // This order fixes which id is reported. If tvUnlimited and tvViewPlans were both absent,
      // the checks from btnClose through tvUnblock pass and id is left at R.id.tvUnlimited. The
      // break then skips the remaining lookups, so the message names tvUnlimited only.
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

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new ActivityLocationAmazonPaywallBinding((ConstraintLayout) rootView, btnClose,
          btnContinueTrial, glPicture, ivCityBackground, ivFlag, main, tvAccess, tvOffer,
          tvUnblock, tvUnlimited, tvUnlock, tvViewPlans);
    }
    // Reachable only by a break, so id holds the lookup that failed. The local may reuse the
    // label's name because Java keeps labels in their own namespace. getResourceName returns the
    // full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
