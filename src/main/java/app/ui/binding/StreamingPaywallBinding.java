/*
 * Gives typed access to the views of the activity_streaming_paywall layout: offer and view-plans
 * labels, plus buttons, a guideline, a background image and an inner layout. The one-argument
 * inflate delegates with no parent. The three-argument form inflates, attaches only when asked,
 * and calls bind. bind resolves ten children in a fixed order and builds the binding only after
 * all are non-null; otherwise it throws, naming the id of the first missing child.
 */
package app.ui.binding;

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

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import util.ViewLookup;

public final class StreamingPaywallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final MaterialButton btnContinueTrial;

  @NonNull
  public final Guideline glPicture;

  @NonNull
  public final ImageView ivCityBackground;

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

  public StreamingPaywallBinding(@NonNull ConstraintLayout root, @NonNull Button btnClose,
      @NonNull MaterialButton btnContinueTrial, @NonNull Guideline glPicture,
      @NonNull ImageView ivCityBackground, @NonNull ConstraintLayout main, @NonNull TextView tvOffer,
      @NonNull TextView tvStreamingService, @NonNull TextView tvTryFree, @NonNull TextView tvUnlock,
      @NonNull TextView tvViewPlans) {
    // The constructor stores whatever it is given; only bind checks for null before calling it.
    this.root = root;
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
    return root;
  }

  @NonNull
  public static StreamingPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and false, so the new tree is neither attached nor given layout
    // params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamingPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it when requested, so a non-null parent is needed
    // whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_streaming_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamingPaywallBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = ViewIds.btnClose;
      // The lookups run in the order of the constructor's parameters, so the id reported on
      // failure is the earliest missing one in that order.
      Button btnClose = (Button) ViewLookup.findChildView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.btnContinueTrial;
      MaterialButton btnContinueTrial = (MaterialButton) ViewLookup.findChildView(rootView, id);
      if (btnContinueTrial == null) {
        break missingId;
      }

      id = ViewIds.glPicture;
      Guideline glPicture = (Guideline) ViewLookup.findChildView(rootView, id);
      if (glPicture == null) {
        break missingId;
      }

      id = ViewIds.ivCityBackground;
      ImageView ivCityBackground = (ImageView) ViewLookup.findChildView(rootView, id);
      if (ivCityBackground == null) {
        break missingId;
      }

      id = ViewIds.main;
      ConstraintLayout main = (ConstraintLayout) ViewLookup.findChildView(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = ViewIds.tvOffer;
      // If the view at this id is not a TextView, the cast throws ClassCastException, which the
      // null check below does not cover.
      TextView tvOffer = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = ViewIds.tvStreamingService;
      TextView tvStreamingService = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvStreamingService == null) {
        break missingId;
      }

      id = ViewIds.tvTryFree;
      TextView tvTryFree = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvTryFree == null) {
        break missingId;
      }

      id = ViewIds.tvUnlock;
      TextView tvUnlock = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = ViewIds.tvViewPlans;
      TextView tvViewPlans = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvViewPlans == null) {
        break missingId;
      }

      // Several arguments share a type, so the compiler cannot catch arguments passed out of
      // order; keep them aligned with the constructor.
      return new StreamingPaywallBinding((ConstraintLayout) rootView, btnClose, btnContinueTrial,
          glPicture, ivCityBackground, main, tvOffer, tvStreamingService, tvTryFree, tvUnlock,
          tvViewPlans);
    }
    // Example: if everything up to tvUnlock is found but tvViewPlans is null, id holds the
    // tvViewPlans id and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
