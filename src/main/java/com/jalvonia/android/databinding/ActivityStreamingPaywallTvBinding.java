/*
 * Wraps an inflated paywall layout so callers get its button, four cards, three images and
 * thirteen text views as typed fields instead of repeated findViewById calls. Both inflate
 * overloads end in bind, which finds every child by id, fails fast if any is absent, and only then
 * runs the private constructor. The resulting object holds plain references and no other state.
 * Its views belong to whoever inflated them, so the binding is valid only as long as that view
 * tree is.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ActivityStreamingPaywallTvBinding implements ViewBinding {
  /**
   * Root view as passed to bind after casting to ConstraintLayout; getRoot hands back this same
   * instance, so callers set it as content or add it to a parent themselves.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and never reassigned; bind
   * guarantees none is null, which is why the fields are marked NonNull.
   */
  @NonNull
  public final Button btnCompletedPurchase;

  @NonNull
  public final CardView cvDevices;

  @NonNull
  public final CardView cvLocations;

  @NonNull
  public final CardView cvSpeed;

  @NonNull
  public final CardView cvStreaming;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvDevices;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final TextView tvInstructionBuy;

  @NonNull
  public final TextView tvInstructionTitle;

  @NonNull
  public final TextView tvLocations;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRestorePurchase;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStreaming;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind; parameter order must match the call at the end of
   * bind exactly, since several neighbours share a type and a swap would compile silently.
   */
  private ActivityStreamingPaywallTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCompletedPurchase, @NonNull CardView cvDevices,
      @NonNull CardView cvLocations, @NonNull CardView cvSpeed, @NonNull CardView cvStreaming,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackground, @NonNull ImageView ivQrCode,
      @NonNull TextView tvDevices, @NonNull TextView tvExplanation,
      @NonNull TextView tvInstructionBuy, @NonNull TextView tvInstructionTitle,
      @NonNull TextView tvLocations, @NonNull TextView tvPrivacy,
      @NonNull TextView tvRestorePurchase, @NonNull TextView tvSpeed, @NonNull TextView tvStreaming,
      @NonNull TextView tvTerms, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCompletedPurchase = btnCompletedPurchase;
    this.cvDevices = cvDevices;
    this.cvLocations = cvLocations;
    this.cvSpeed = cvSpeed;
    this.cvStreaming = cvStreaming;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivQrCode = ivQrCode;
    this.tvDevices = tvDevices;
    this.tvExplanation = tvExplanation;
    this.tvInstructionBuy = tvInstructionBuy;
    this.tvInstructionTitle = tvInstructionTitle;
    this.tvLocations = tvLocations;
    this.tvPrivacy = tvPrivacy;
    this.tvRestorePurchase = tvRestorePurchase;
    this.tvSpeed = tvSpeed;
    this.tvStreaming = tvStreaming;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root with no lookup, so repeated calls are cheap and always the same
    // object.
    return rootView;
  }

  @NonNull
  public static ActivityStreamingPaywallTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the layout's root takes no layout params from a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamingPaywallTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater only uses parent for layout params; attaching is
    // decided separately below.
    View root = inflater.inflate(R.layout.activity_streaming_paywall_tv, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child still throws even though the view is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStreamingPaywallTvBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // id is updated before every lookup so that, after a break, it still holds the id that
      // failed; with cvSpeed and tvTitle both absent, the break fires at cvSpeed and the later ids
      // are never checked.
      id = R.id.btnCompletedPurchase;
      Button btnCompletedPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnCompletedPurchase == null) {
        break missingId;
      }

      id = R.id.cvDevices;
      CardView cvDevices = ViewBindings.findChildViewById(rootView, id);
      if (cvDevices == null) {
        break missingId;
      }

      id = R.id.cvLocations;
      CardView cvLocations = ViewBindings.findChildViewById(rootView, id);
      if (cvLocations == null) {
        break missingId;
      }

      id = R.id.cvSpeed;
      CardView cvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (cvSpeed == null) {
        break missingId;
      }

      id = R.id.cvStreaming;
      CardView cvStreaming = ViewBindings.findChildViewById(rootView, id);
      if (cvStreaming == null) {
        break missingId;
      }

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

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvDevices;
      TextView tvDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvDevices == null) {
        break missingId;
      }

      id = R.id.tvExplanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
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

      id = R.id.tvLocations;
      TextView tvLocations = ViewBindings.findChildViewById(rootView, id);
      if (tvLocations == null) {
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

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvStreaming;
      TextView tvStreaming = ViewBindings.findChildViewById(rootView, id);
      if (tvStreaming == null) {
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

      // Reached only when all nineteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityStreamingPaywallTvBinding((ConstraintLayout) rootView,
          btnCompletedPurchase, cvDevices, cvLocations, cvSpeed, cvStreaming, ivBack, ivBackground,
          ivQrCode, tvDevices, tvExplanation, tvInstructionBuy, tvInstructionTitle, tvLocations,
          tvPrivacy, tvRestorePurchase, tvSpeed, tvStreaming, tvTerms, tvTitle);
    }
    // The label and this local share the name missingId without conflict because Java keeps labels
    // and variables apart; getResourceName gives a package:type/entry string such as
    // com.jalvonia.android:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so callers never see a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
