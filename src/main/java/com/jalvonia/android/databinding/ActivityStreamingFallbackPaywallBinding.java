/*
 * Holds typed, non-null references to nine views of a paywall screen whose root is a
 * ConstraintLayout; it has tvConditions and none of tvOffer or tvViewPlans. Both inflate overloads
 * build the tree from the layout resource and pass its root to bind. bind looks up each child by
 * id in a fixed order and throws NullPointerException at the first one it cannot find. When all
 * nine are present it calls the private constructor, and getRoot later returns the root.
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

public final class ActivityStreamingFallbackPaywallBinding implements ViewBinding {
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
   * Looked up below the root, so it is never the same view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Takes the slot that tvOffer has in the ten-view paywall bindings, so code shared across them
   * cannot assume tvOffer or tvViewPlans exists here.
   */
  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvStreamingService;

  @NonNull
  public final TextView tvTryFree;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Private; bind is its only caller.
   */
  private ActivityStreamingFallbackPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull MaterialButton btnContinueTrial,
      @NonNull Guideline glPicture, @NonNull ImageView ivCityBackground,
      @NonNull ConstraintLayout main, @NonNull TextView tvConditions,
      @NonNull TextView tvStreamingService, @NonNull TextView tvTryFree, @NonNull TextView tvUnlock) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static ActivityStreamingFallbackPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller receives a detached root whose own layout_ attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamingFallbackPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the result is the inflated root, not parent; attaching, when
    // asked, is done on the next lines.
    View root = inflater.inflate(R.layout.activity_streaming_fallback_paywall, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamingFallbackPaywallBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // For example, with tvConditions absent the lookups stop there, id holds R.id.tvConditions,
      // and tvStreamingService, tvTryFree and tvUnlock are skipped.
      id = R.id.btnClose;
      // findChildViewById searches the root's descendants and returns null if none of them carries
      // the id.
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

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tvConditions;
      TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvConditions == null) {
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

      // The cast runs after all nine lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new ActivityStreamingFallbackPaywallBinding((ConstraintLayout) rootView, btnClose,
          btnContinueTrial, glPicture, ivCityBackground, main, tvConditions, tvStreamingService,
          tvTryFree, tvUnlock);
    }
    // The full resource name is used, e.g. "com.jalvonia.android:id/tvConditions" when tvConditions
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break gets here, so id names the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
