/*
 * Gives typed access to the views of the activity_streaming_paywall_tv layout: a
 * completed-purchase button, four card views, three images including a QR code image, and eleven
 * text labels. The one-argument inflate delegates with no parent. The three-argument form inflates
 * against an optional parent, attaches through addView only when asked, and hands the tree to
 * bind. bind resolves nineteen children by id in a fixed order, stops at the first null result,
 * and passes the children with the root to the constructor. A missing child becomes an exception
 * naming its resource, not a binding with a null field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;
import util.ViewLookup;

public final class StreamingPaywallTvBinding implements ViewBinding {
  /**
   * This is the inflated view itself, taken from bind's argument rather than looked up, so it is
   * never the subject of the missing-view message.
   */
  @NonNull
  public final ConstraintLayout root;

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
   * The constructor takes twenty views and stores them as given. Its parameter order must stay in
   * step with the call at the end of bind, since many neighbouring parameters share a type.
   */
  public StreamingPaywallTvBinding(@NonNull ConstraintLayout root,
      @NonNull Button btnCompletedPurchase, @NonNull CardView cvDevices,
      @NonNull CardView cvLocations, @NonNull CardView cvSpeed, @NonNull CardView cvStreaming,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackground, @NonNull ImageView ivQrCode,
      @NonNull TextView tvDevices, @NonNull TextView tvExplanation,
      @NonNull TextView tvInstructionBuy, @NonNull TextView tvInstructionTitle,
      @NonNull TextView tvLocations, @NonNull TextView tvPrivacy,
      @NonNull TextView tvRestorePurchase, @NonNull TextView tvSpeed,
      @NonNull TextView tvStreaming, @NonNull TextView tvTerms, @NonNull TextView tvTitle) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static StreamingPaywallTvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamingPaywallTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching, when requested, goes through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_streaming_paywall_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamingPaywallTvBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // The chain runs in field order: button, cards, images, then labels. Only the first gap is
      // reported, and later views are not looked up.
      id = ViewIds.btnCompletedPurchase;
      Button btnCompletedPurchase = (Button) ViewLookup.findChildView(rootView, id);
      if (btnCompletedPurchase == null) {
        break missingId;
      }

      id = ViewIds.cvDevices;
      // A view of another type at this id throws ClassCastException at the cast, before the null
      // check runs.
      CardView cvDevices = (CardView) ViewLookup.findChildView(rootView, id);
      if (cvDevices == null) {
        break missingId;
      }

      id = ViewIds.cvLocations;
      CardView cvLocations = (CardView) ViewLookup.findChildView(rootView, id);
      if (cvLocations == null) {
        break missingId;
      }

      id = ViewIds.cvSpeed;
      CardView cvSpeed = (CardView) ViewLookup.findChildView(rootView, id);
      if (cvSpeed == null) {
        break missingId;
      }

      id = ViewIds.cvStreaming;
      CardView cvStreaming = (CardView) ViewLookup.findChildView(rootView, id);
      if (cvStreaming == null) {
        break missingId;
      }

      id = ViewIds.ivBack;
      ImageView ivBack = (ImageView) ViewLookup.findChildView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ivBackground;
      ImageView ivBackground = (ImageView) ViewLookup.findChildView(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // Example: if the button, the cards and the first two images are found but this lookup
      // returns null, id is left at ivQrCode and all eleven labels are skipped.
      id = ViewIds.ivQrCode;
      ImageView ivQrCode = (ImageView) ViewLookup.findChildView(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = ViewIds.tvDevices;
      TextView tvDevices = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvDevices == null) {
        break missingId;
      }

      id = ViewIds.tvExplanation;
      TextView tvExplanation = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      id = ViewIds.tvInstructionBuy;
      TextView tvInstructionBuy = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvInstructionBuy == null) {
        break missingId;
      }

      id = ViewIds.tvInstructionTitle;
      TextView tvInstructionTitle = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvInstructionTitle == null) {
        break missingId;
      }

      id = ViewIds.tvLocations;
      TextView tvLocations = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvLocations == null) {
        break missingId;
      }

      id = ViewIds.tvPrivacy;
      TextView tvPrivacy = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = ViewIds.tvRestorePurchase;
      TextView tvRestorePurchase = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvRestorePurchase == null) {
        break missingId;
      }

      id = ViewIds.tvSpeed;
      TextView tvSpeed = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = ViewIds.tvStreaming;
      TextView tvStreaming = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvStreaming == null) {
        break missingId;
      }

      id = ViewIds.tvTerms;
      TextView tvTerms = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all nineteen checks passed.
      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order mirrors the constructor. With this many TextViews, a swapped pair would
      // compile without complaint and show text in the wrong place.
      return new StreamingPaywallTvBinding((ConstraintLayout) rootView, btnCompletedPurchase,
          cvDevices, cvLocations, cvSpeed, cvStreaming, ivBack, ivBackground, ivQrCode, tvDevices,
          tvExplanation, tvInstructionBuy, tvInstructionTitle, tvLocations, tvPrivacy,
          tvRestorePurchase, tvSpeed, tvStreaming, tvTerms, tvTitle);
    }
    // This is reached only by a break, so id is the failed lookup, and getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
