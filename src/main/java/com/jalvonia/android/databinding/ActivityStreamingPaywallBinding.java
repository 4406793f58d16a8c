/*
 * Holds typed, non-null references to ten views of a paywall screen whose root is a
 * ConstraintLayout, using its own layout resource but the same view ids as the other ten-view
 * paywall binding. Both inflate overloads turn that resource into a view tree and pass its root to
 * bind. bind checks each child by id in a fixed order and throws NullPointerException at the first
 * one it cannot find. Only after all ten are found does it call the private constructor, so every
 * field of an instance is set.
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

public final class ActivityStreamingPaywallBinding implements ViewBinding {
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

  /**
   * Found among the root's descendants, so it is a separate view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvOffer;

  @NonNull
  public final TextView tvStreamingService;

  @NonNull
  public final TextView tvTryFree;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvViewPlans;

  /**
   * Private, so instances come only from bind after all ten null checks have passed.
   */
  private ActivityStreamingPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull MaterialButton btnContinueTrial,
      @NonNull Guideline glPicture, @NonNull ImageView ivCityBackground,
      @NonNull ConstraintLayout main, @NonNull TextView tvOffer,
      @NonNull TextView tvStreamingService, @NonNull TextView tvTryFree, @NonNull TextView tvUnlock,
      @NonNull TextView tvViewPlans) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinueTrial = btnContinueTrial;
    this.glPicture = glPicture;
    this.ivCityBackground = ivCityBackground;
    this.main = main;
    this.tvOffer = tvOffer;
    this.tvStreamingService = tvStreamingService;
    this.tvTryFree = tvTryFree;
    this.tvUnlock = tvUnlock;
    this.tvViewPlans = tvViewPlans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamingPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the root, and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamingPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate hands back the layout root rather than parent; parent, if
    // any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_streaming_paywall, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // The attach happens before bind, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStreamingPaywallBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.btnClose;
      // findChildViewById searches below rootView and gives null when no descendant has the id.
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnContinueTrial;
      MaterialButton btnContinueTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueTrial == null) {
        break missingId;
      }

      // If btnClose and btnContinueTrial exist but glPicture does not, id ends as R.id.glPicture
      // and the seven later lookups are skipped.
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

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tvOffer;
      TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.tvStreamingService;
      TextView tvStreamingService = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamingService == null) {
        break missingId;
      }

      id = R.id.tvTryFree;
      TextView tvTryFree = ViewBindings.findChildViewById(rootView, id);
      if (tvTryFree == null) {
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

      // The ConstraintLayout cast runs only after every lookup succeeds; a root of another type
      // therefore fails with ClassCastException instead of the missing-view message.
      return new ActivityStreamingPaywallBinding((ConstraintLayout) rootView, btnClose,
          btnContinueTrial, glPicture, ivCityBackground, main, tvOffer, tvStreamingService,
          tvTryFree, tvUnlock, tvViewPlans);
    }
    // The name comes back as "package:type/entry". For example, a missing tvViewPlans is reported
    // as "com.jalvonia.android:id/tvViewPlans".
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break leads here, so id is always the first missing view's id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
