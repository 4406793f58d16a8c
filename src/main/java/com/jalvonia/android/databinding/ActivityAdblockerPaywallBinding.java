/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes nine of its children as
 * typed, non-null fields, while getRoot returns the root itself. Both inflate methods end in bind,
 * and a caller that already holds the inflated view can call bind directly. bind resolves every
 * child before it calls the private constructor. An instance therefore exists only when all nine
 * children were found; otherwise bind throws rather than returning a half-filled object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalvonia.android.R;

public final class ActivityAdblockerPaywallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final MaterialButton btnGetPremium;

  @NonNull
  public final ImageView ivShieldBackground;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvAvoid;

  @NonNull
  public final TextView tvBlockAds;

  @NonNull
  public final TextView tvGetRid;

  @NonNull
  public final TextView tvTitleBlocker;

  @NonNull
  public final TextView tvTitleFeature;

  /**
   * Private, so bind is the only way to build an instance; it stores the references without
   * checking them and relies on bind having resolved each one.
   */
  private ActivityAdblockerPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull MaterialButton btnGetPremium,
      @NonNull ImageView ivShieldBackground, @NonNull ConstraintLayout main,
      @NonNull TextView tvAvoid, @NonNull TextView tvBlockAds, @NonNull TextView tvGetRid,
      @NonNull TextView tvTitleBlocker, @NonNull TextView tvTitleFeature) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGetPremium = btnGetPremium;
    this.ivShieldBackground = ivShieldBackground;
    this.main = main;
    this.tvAvoid = tvAvoid;
    this.tvBlockAds = tvBlockAds;
    this.tvGetRid = tvGetRid;
    this.tvTitleBlocker = tvTitleBlocker;
    this.tvTitleFeature = tvTitleFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdblockerPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes from the XML are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdblockerPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; attaching
    // is kept false here and done by addView below, so attachToParent true with a null parent
    // fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_adblocker_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdblockerPaywallBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it still holds the id
    // that failed. For example, if tvGetRid is absent, the first six lookups succeed, the seventh
    // breaks, and the message names tvGetRid while tvTitleBlocker and tvTitleFeature are never
    // looked up.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGetPremium;
      MaterialButton btnGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPremium == null) {
        break missingId;
      }

      id = R.id.ivShieldBackground;
      ImageView ivShieldBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivShieldBackground == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tvAvoid;
      TextView tvAvoid = ViewBindings.findChildViewById(rootView, id);
      if (tvAvoid == null) {
        break missingId;
      }

      id = R.id.tvBlockAds;
      TextView tvBlockAds = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockAds == null) {
        break missingId;
      }

      id = R.id.tvGetRid;
      TextView tvGetRid = ViewBindings.findChildViewById(rootView, id);
      if (tvGetRid == null) {
        break missingId;
      }

      id = R.id.tvTitleBlocker;
      TextView tvTitleBlocker = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBlocker == null) {
        break missingId;
      }

      id = R.id.tvTitleFeature;
      TextView tvTitleFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFeature == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a root of some other type gets
      // through the lookups and then fails here with a ClassCastException.
      return new ActivityAdblockerPaywallBinding((ConstraintLayout) rootView, btnClose,
          btnGetPremium, ivShieldBackground, main, tvAvoid, tvBlockAds, tvGetRid, tvTitleBlocker,
          tvTitleFeature);
    }
    // getResourceName turns the numeric id into its full resource name, in the package:type/entry
    // form, so the exception shows a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
