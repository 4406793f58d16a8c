/*
 * Gives typed access to the views of the activity_streaming_fallback_paywall layout: close and
 * continue-trial buttons, a guideline, a background image, an inner layout and four text labels.
 * Either inflate overload ends in bind. bind resolves nine children in a fixed order and builds
 * the binding only when every one is present. The first null lookup stops the chain, and its id
 * becomes a resource name in the exception, so bind never returns a binding with a null field.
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

public final class StreamingFallbackPaywallBinding implements ViewBinding {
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

  /**
   * This inner layout is found by its own id under the root, unlike root, which is the inflated
   * view passed to bind.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvStreamingService;

  @NonNull
  public final TextView tvTryFree;

  @NonNull
  public final TextView tvUnlock;

  public StreamingFallbackPaywallBinding(@NonNull ConstraintLayout root, @NonNull Button btnClose,
      @NonNull MaterialButton btnContinueTrial, @NonNull Guideline glPicture,
      @NonNull ImageView ivCityBackground, @NonNull ConstraintLayout main,
      @NonNull TextView tvConditions, @NonNull TextView tvStreamingService,
      @NonNull TextView tvTryFree, @NonNull TextView tvUnlock) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnContinueTrial = btnContinueTrial;
    this.glPicture = glPicture;
    this.ivCityBackground = ivCityBackground;
    this.main = main;
    this.tvConditions = tvConditions;
    this.tvStreamingService = tvStreamingService;
    this.tvTryFree = tvTryFree;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StreamingFallbackPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, nothing is attached and no parent supplies layout params for
    // the new root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamingFallbackPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call never attaches, so bind follows the same path in both cases;
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(LayoutIds.activity_streaming_fallback_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamingFallbackPaywallBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = ViewIds.btnClose;
      // Each cast assumes the layout declares that view type at the id; a view of another type
      // throws ClassCastException here rather than the missing-view exception.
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

      id = ViewIds.tvConditions;
      TextView tvConditions = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvConditions == null) {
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

      // The arguments follow the constructor's parameter order. Several arguments share a type, so
      // swapping two TextViews would still compile but bind the wrong labels.
      return new StreamingFallbackPaywallBinding((ConstraintLayout) rootView, btnClose,
          btnContinueTrial, glPicture, ivCityBackground, main, tvConditions, tvStreamingService,
          tvTryFree, tvUnlock);
    }
    // Example: if the buttons, guideline and image are found but main is null, id holds the main
    // id, the four labels are never looked up, and the message carries main's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
