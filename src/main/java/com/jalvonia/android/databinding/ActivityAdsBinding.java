/*
 * Binds a layout whose root is a ConstraintLayout and exposes seventeen of its children, including
 * a TabLayout, a ViewPager2, two LinearLayouts and a run of TextViews, as non-null public fields.
 * inflate builds the view tree and optionally attaches it to a parent, then hands it to bind. bind
 * looks up the children one after another in a fixed order and builds the object through the
 * private constructor only when every lookup has succeeded. Any missing child makes bind throw,
 * naming only the first one missing in that order. The fields are final and set once, so the
 * binding always points at the views of one inflated tree.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.jalvonia.android.R;

public final class ActivityAdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final MaterialButton btnStartTrial;

  @NonNull
  public final ConstraintLayout clInnerContainer;

  @NonNull
  public final LinearLayout llAnnual;

  @NonNull
  public final LinearLayout llMonthly;

  @NonNull
  public final TabLayout tlAds;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvMonthlyPrice;

  @NonNull
  public final TextView tvMostPopular;

  @NonNull
  public final TextView tvRestorePurchase;

  @NonNull
  public final TextView tvSubscriptionDescription;

  @NonNull
  public final TextView tvTrialTitle;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvYearPrice;

  @NonNull
  public final TextView tvYearPricePerMonth;

  @NonNull
  public final ViewPager2 vpAds;

  /**
   * Parameters follow the same order as the lookups in bind. Thirteen of them are TextViews, so
   * swapping two arguments in the call below would still compile but would wire the wrong views to
   * the fields.
   */
  private ActivityAdsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull MaterialButton btnStartTrial, @NonNull ConstraintLayout clInnerContainer,
      @NonNull LinearLayout llAnnual, @NonNull LinearLayout llMonthly, @NonNull TabLayout tlAds,
      @NonNull TextView tvInfo, @NonNull TextView tvMonthly, @NonNull TextView tvMonthlyPrice,
      @NonNull TextView tvMostPopular, @NonNull TextView tvRestorePurchase,
      @NonNull TextView tvSubscriptionDescription, @NonNull TextView tvTrialTitle,
      @NonNull TextView tvYear, @NonNull TextView tvYearPrice,
      @NonNull TextView tvYearPricePerMonth, @NonNull ViewPager2 vpAds) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnStartTrial = btnStartTrial;
    this.clInnerContainer = clInnerContainer;
    this.llAnnual = llAnnual;
    this.llMonthly = llMonthly;
    this.tlAds = tlAds;
    this.tvInfo = tvInfo;
    this.tvMonthly = tvMonthly;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvMostPopular = tvMostPopular;
    this.tvRestorePurchase = tvRestorePurchase;
    this.tvSubscriptionDescription = tvSubscriptionDescription;
    this.tvTrialTitle = tvTrialTitle;
    this.tvYear = tvYear;
    this.tvYearPrice = tvYearPrice;
    this.tvYearPricePerMonth = tvYearPricePerMonth;
    this.vpAds = vpAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root receives no layout params from a
    // container and the caller must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without the
    // inflater adding the view; the explicit addView below then does the attaching, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // Only the first failure is reported. For example, if llMonthly and tvYear are both missing,
    // the block breaks at llMonthly, the fifth lookup, and tvYear is never reached, so a second
    // missing view only shows up after the first is restored.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnStartTrial;
      MaterialButton btnStartTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrial == null) {
        break missingId;
      }

      id = R.id.clInnerContainer;
      ConstraintLayout clInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInnerContainer == null) {
        break missingId;
      }

      id = R.id.llAnnual;
      LinearLayout llAnnual = ViewBindings.findChildViewById(rootView, id);
      if (llAnnual == null) {
        break missingId;
      }

      id = R.id.llMonthly;
      LinearLayout llMonthly = ViewBindings.findChildViewById(rootView, id);
      if (llMonthly == null) {
        break missingId;
      }

      id = R.id.tlAds;
      TabLayout tlAds = ViewBindings.findChildViewById(rootView, id);
      if (tlAds == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvMonthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPrice;
      TextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tvMostPopular;
      TextView tvMostPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvMostPopular == null) {
        break missingId;
      }

      id = R.id.tvRestorePurchase;
      TextView tvRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchase == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionDescription;
      TextView tvSubscriptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionDescription == null) {
        break missingId;
      }

      id = R.id.tvTrialTitle;
      TextView tvTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTitle == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tvYearPrice;
      TextView tvYearPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearPrice == null) {
        break missingId;
      }

      id = R.id.tvYearPricePerMonth;
      TextView tvYearPricePerMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvYearPricePerMonth == null) {
        break missingId;
      }

      id = R.id.vpAds;
      ViewPager2 vpAds = ViewBindings.findChildViewById(rootView, id);
      if (vpAds == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after all seventeen lookups, so a root of the
      // wrong type gets past every lookup and then fails here with a ClassCastException.
      return new ActivityAdsBinding((ConstraintLayout) rootView, btnClose, btnStartTrial,
          clInnerContainer, llAnnual, llMonthly, tlAds, tvInfo, tvMonthly, tvMonthlyPrice,
          tvMostPopular, tvRestorePurchase, tvSubscriptionDescription, tvTrialTitle, tvYear,
          tvYearPrice, tvYearPricePerMonth, vpAds);
    }
    // id still holds the value set just before the failed lookup; getResourceName expands it to
    // the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
