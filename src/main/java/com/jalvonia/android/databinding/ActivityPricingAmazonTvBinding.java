/*
 * Binds the pricing screen layout to typed view references. `inflate` builds the view tree from
 * `R.layout.activity_pricing_amazon_tv` and hands its root to `bind`, which looks up thirty child
 * views by id and passes them, with the root, to the private constructor. Every lookup is
 * required, so `bind` either returns a fully populated object or throws before any object exists.
 * Callers take the whole layout through `getRoot` and reach each child through the final public
 * fields, which never change after construction.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

/**
 * Instances come only from `bind`, since the constructor is private, so every field of a live
 * instance was filled by a successful lookup.
 */
public final class ActivityPricingAmazonTvBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by `getRoot`; `bind` casts it to
   * `ConstraintLayout`, so a root of any other type fails with `ClassCastException` there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnPurchase;

  @NonNull
  public final ConstraintLayout clMonth;

  @NonNull
  public final ConstraintLayout clSixMonths;

  @NonNull
  public final ConstraintLayout clTwoYears;

  @NonNull
  public final ConstraintLayout clYear;

  /**
   * The `Guideline` is looked up and required exactly like the visible views, so removing it from
   * the layout makes `bind` throw.
   */
  @NonNull
  public final Guideline glPricing;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivMonthCrown;

  @NonNull
  public final ImageView ivSixMonthsCrown;

  @NonNull
  public final ImageView ivTwoYearsCrown;

  @NonNull
  public final ImageView ivYearCrown;

  @NonNull
  public final TextView tvCommitment;

  @NonNull
  public final TextView tvDaysTrialTitle;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthlyPrice;

  @NonNull
  public final TextView tvSixMonths;

  @NonNull
  public final TextView tvSixMonthsPrice;

  @NonNull
  public final TextView tvTryFreeTitle;

  @NonNull
  public final TextView tvTwoYears;

  @NonNull
  public final TextView tvTwoYearsDiscount;

  @NonNull
  public final TextView tvTwoYearsPrice;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvYearlyPrice;

  /**
   * These four are stored as plain `View` with no narrower type, so a caller that needs a specific
   * subclass has to cast them itself.
   */
  @NonNull
  public final View vMonth;

  @NonNull
  public final View vSixMonths;

  @NonNull
  public final View vTwoYears;

  @NonNull
  public final View vYear;

  /**
   * Only stores its arguments; all null checking has already happened in `bind`, which passes the
   * views in field order.
   */
  private ActivityPricingAmazonTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnPurchase, @NonNull ConstraintLayout clMonth,
      @NonNull ConstraintLayout clSixMonths, @NonNull ConstraintLayout clTwoYears,
      @NonNull ConstraintLayout clYear, @NonNull Guideline glPricing, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull ImageView ivMonthCrown,
      @NonNull ImageView ivSixMonthsCrown, @NonNull ImageView ivTwoYearsCrown,
      @NonNull ImageView ivYearCrown, @NonNull TextView tvCommitment,
      @NonNull TextView tvDaysTrialTitle, @NonNull TextView tvDiscount, @NonNull TextView tvMonth,
      @NonNull TextView tvMonthlyPrice, @NonNull TextView tvSixMonths,
      @NonNull TextView tvSixMonthsPrice, @NonNull TextView tvTryFreeTitle,
      @NonNull TextView tvTwoYears, @NonNull TextView tvTwoYearsDiscount,
      @NonNull TextView tvTwoYearsPrice, @NonNull TextView tvYear, @NonNull TextView tvYearlyPrice,
      @NonNull View vMonth, @NonNull View vSixMonths, @NonNull View vTwoYears,
      @NonNull View vYear) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.clMonth = clMonth;
    this.clSixMonths = clSixMonths;
    this.clTwoYears = clTwoYears;
    this.clYear = clYear;
    this.glPricing = glPricing;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivMonthCrown = ivMonthCrown;
    this.ivSixMonthsCrown = ivSixMonthsCrown;
    this.ivTwoYearsCrown = ivTwoYearsCrown;
    this.ivYearCrown = ivYearCrown;
    this.tvCommitment = tvCommitment;
    this.tvDaysTrialTitle = tvDaysTrialTitle;
    this.tvDiscount = tvDiscount;
    this.tvMonth = tvMonth;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvSixMonths = tvSixMonths;
    this.tvSixMonthsPrice = tvSixMonthsPrice;
    this.tvTryFreeTitle = tvTryFreeTitle;
    this.tvTwoYears = tvTwoYears;
    this.tvTwoYearsDiscount = tvTwoYearsDiscount;
    this.tvTwoYearsPrice = tvTwoYearsPrice;
    this.tvYear = tvYear;
    this.tvYearlyPrice = tvYearlyPrice;
    this.vMonth = vMonth;
    this.vSixMonths = vSixMonths;
    this.vTwoYears = vTwoYears;
    this.vYear = vYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that was passed to `bind`.
    return rootView;
  }

  @NonNull
  public static ActivityPricingAmazonTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no parent-derived layout parameters
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPricingAmazonTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is forced to false, so `LayoutInflater` can build layout
    // parameters from the parent without adding the view; the explicit `addView` below does the
    // attaching only when requested.
    View root = inflater.inflate(R.layout.activity_pricing_amazon_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // `bind` runs on every path, so inflating a layout that lacks any required id throws from
    // here.
    return bind(root);
  }

  @NonNull
  public static ActivityPricingAmazonTvBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is assigned before each search so that, after a
    // break, it names exactly the view that was missing.
    int id;
    // The labeled block gives one exit for the first failed lookup: a null result breaks to the
    // code after the block, skipping all later lookups and the constructor.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this order
      // is reported; with both `ivBack` and `tvYear` absent, the error names `ivBack`.
      id = R.id.btnPurchase;
      ImageView btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.clMonth;
      ConstraintLayout clMonth = ViewBindings.findChildViewById(rootView, id);
      if (clMonth == null) {
        break missingId;
      }

      id = R.id.clSixMonths;
      ConstraintLayout clSixMonths = ViewBindings.findChildViewById(rootView, id);
      if (clSixMonths == null) {
        break missingId;
      }

      id = R.id.clTwoYears;
      ConstraintLayout clTwoYears = ViewBindings.findChildViewById(rootView, id);
      if (clTwoYears == null) {
        break missingId;
      }

      id = R.id.clYear;
      // Example: if the layout has no `clYear` child, this lookup returns null, the break leaves
      // `id` equal to `R.id.clYear`, and the message below is built from that id's resource name.
      ConstraintLayout clYear = ViewBindings.findChildViewById(rootView, id);
      if (clYear == null) {
        break missingId;
      }

      id = R.id.glPricing;
      Guideline glPricing = ViewBindings.findChildViewById(rootView, id);
      if (glPricing == null) {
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

      id = R.id.ivMonthCrown;
      ImageView ivMonthCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthCrown == null) {
        break missingId;
      }

      id = R.id.ivSixMonthsCrown;
      ImageView ivSixMonthsCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivSixMonthsCrown == null) {
        break missingId;
      }

      id = R.id.ivTwoYearsCrown;
      ImageView ivTwoYearsCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoYearsCrown == null) {
        break missingId;
      }

      id = R.id.ivYearCrown;
      ImageView ivYearCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivYearCrown == null) {
        break missingId;
      }

      id = R.id.tvCommitment;
      TextView tvCommitment = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitment == null) {
        break missingId;
      }

      id = R.id.tvDaysTrialTitle;
      TextView tvDaysTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysTrialTitle == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPrice;
      TextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tvSixMonths;
      TextView tvSixMonths = ViewBindings.findChildViewById(rootView, id);
      if (tvSixMonths == null) {
        break missingId;
      }

      id = R.id.tvSixMonthsPrice;
      TextView tvSixMonthsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSixMonthsPrice == null) {
        break missingId;
      }

      id = R.id.tvTryFreeTitle;
      TextView tvTryFreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTryFreeTitle == null) {
        break missingId;
      }

      id = R.id.tvTwoYears;
      TextView tvTwoYears = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoYears == null) {
        break missingId;
      }

      id = R.id.tvTwoYearsDiscount;
      TextView tvTwoYearsDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoYearsDiscount == null) {
        break missingId;
      }

      id = R.id.tvTwoYearsPrice;
      TextView tvTwoYearsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoYearsPrice == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tvYearlyPrice;
      TextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      id = R.id.vMonth;
      View vMonth = ViewBindings.findChildViewById(rootView, id);
      if (vMonth == null) {
        break missingId;
      }

      id = R.id.vSixMonths;
      View vSixMonths = ViewBindings.findChildViewById(rootView, id);
      if (vSixMonths == null) {
        break missingId;
      }

      id = R.id.vTwoYears;
      View vTwoYears = ViewBindings.findChildViewById(rootView, id);
      if (vTwoYears == null) {
        break missingId;
      }

      id = R.id.vYear;
      // Last required lookup; reaching the return below means all thirty views were found.
      View vYear = ViewBindings.findChildViewById(rootView, id);
      if (vYear == null) {
        break missingId;
      }

      // The lookups above do not check the root's type; this cast throws `ClassCastException` if
      // the view passed to `bind` is not a `ConstraintLayout`.
      return new ActivityPricingAmazonTvBinding((ConstraintLayout) rootView, btnPurchase, clMonth,
          clSixMonths, clTwoYears, clYear, glPricing, ivBack, ivBackground, ivMonthCrown,
          ivSixMonthsCrown, ivTwoYearsCrown, ivYearCrown, tvCommitment, tvDaysTrialTitle, tvDiscount,
          tvMonth, tvMonthlyPrice, tvSixMonths, tvSixMonthsPrice, tvTryFreeTitle, tvTwoYears,
          tvTwoYearsDiscount, tvTwoYearsPrice, tvYear, tvYearlyPrice, vMonth, vSixMonths, vTwoYears,
          vYear);
    }
    // Reached only through a break; `getResourceName` turns the stored id into its full resource
    // name so the message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as `NullPointerException`, never as a null field, so
    // callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
