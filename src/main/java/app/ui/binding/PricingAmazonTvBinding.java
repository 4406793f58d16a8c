/*
 * Binds the views of the activity_pricing_amazon_tv layout to typed final fields under a
 * ConstraintLayout root. Four plan rows (month, six months, year, two years) each contribute a
 * ConstraintLayout container, a crown ImageView, a label TextView, a price TextView and a plain
 * View. These sit beside the shared purchase, back, background, guideline and text views. inflate
 * builds the tree, attaches it on request and calls bind. bind checks all twenty-nine ids in field
 * order and either returns a full binding or throws a NullPointerException naming the first id
 * that came back null.
 */
package app.ui.binding;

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

import c2.a_2;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class PricingAmazonTvBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout with any other root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so the view under ViewIds.btnPurchase must be an ImageView or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final ImageView btnPurchase;

  /**
   * This is the first of four plan containers. Each container has matching fields for its crown,
   * label, price and plain view.
   */
  @NonNull
  public final ConstraintLayout clMonth;

  @NonNull
  public final ConstraintLayout clSixMonths;

  @NonNull
  public final ConstraintLayout clTwoYears;

  @NonNull
  public final ConstraintLayout clYear;

  /**
   * Required like every other field here. A layout without ViewIds.glPricing cannot be bound.
   */
  @NonNull
  public final Guideline glPricing;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  /**
   * The four crown images follow the same plan order as the containers.
   */
  @NonNull
  public final ImageView ivMonthCrown;

  @NonNull
  public final ImageView ivSixMonthsCrown;

  @NonNull
  public final ImageView ivTwoYearsCrown;

  @NonNull
  public final ImageView ivYearCrown;

  /**
   * The shared TextViews from tvCommitment through tvTryFreeTitle sit between the plan-specific
   * ones in alphabetical field order.
   */
  @NonNull
  public final TextView tvCommitment;

  @NonNull
  public final TextView tvDaysTrialTitle;

  /**
   * This is kept apart from tvTwoYearsDiscount. The two-years row is the only plan with its own
   * discount text field.
   */
  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvMonth;

  /**
   * Price fields are named per plan: tvMonthlyPrice and tvYearlyPrice use adjective forms, while
   * tvSixMonthsPrice and tvTwoYearsPrice use the plan name.
   */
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
   * The four plan views are typed as plain View, so bind stores them without a cast and any view
   * class is accepted.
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
   * All thirty arguments are required and follow field order, with the root first. A swapped pair
   * of same-typed arguments would compile but bind the wrong views.
   */
  public PricingAmazonTvBinding(@NonNull ConstraintLayout rootView,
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
    return rootView;
  }

  /**
   * This overload passes a null parent and false, so the returned root is left unattached.
   */
  @NonNull
  public static PricingAmazonTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PricingAmazonTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout parameters without
    // adding the view. The addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_pricing_amazon_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricingAmazonTvBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The chain stops at the first null, so only one missing id is ever reported. If both
      // tvMonth and vYear are absent, the message names tvMonth.
      id = ViewIds.btnPurchase;
      ImageView btnPurchase = (ImageView) a_2.a(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = ViewIds.clMonth;
      ConstraintLayout clMonth = (ConstraintLayout) a_2.a(rootView, id);
      if (clMonth == null) {
        break missingId;
      }

      id = ViewIds.clSixMonths;
      ConstraintLayout clSixMonths = (ConstraintLayout) a_2.a(rootView, id);
      if (clSixMonths == null) {
        break missingId;
      }

      id = ViewIds.clTwoYears;
      ConstraintLayout clTwoYears = (ConstraintLayout) a_2.a(rootView, id);
      if (clTwoYears == null) {
        break missingId;
      }

      id = ViewIds.clYear;
      ConstraintLayout clYear = (ConstraintLayout) a_2.a(rootView, id);
      if (clYear == null) {
        break missingId;
      }

      // The guideline is checked after the four containers and before the image views. Reordering
      // these blocks changes which id is named when several are missing.
      id = ViewIds.glPricing;
      Guideline glPricing = (Guideline) a_2.a(rootView, id);
      if (glPricing == null) {
        break missingId;
      }

      id = ViewIds.ivBack;
      ImageView ivBack = (ImageView) a_2.a(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ivBackground;
      ImageView ivBackground = (ImageView) a_2.a(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // The crown images are checked in plan order: month, six months, two years, then year.
      id = ViewIds.ivMonthCrown;
      ImageView ivMonthCrown = (ImageView) a_2.a(rootView, id);
      if (ivMonthCrown == null) {
        break missingId;
      }

      id = ViewIds.ivSixMonthsCrown;
      ImageView ivSixMonthsCrown = (ImageView) a_2.a(rootView, id);
      if (ivSixMonthsCrown == null) {
        break missingId;
      }

      id = ViewIds.ivTwoYearsCrown;
      ImageView ivTwoYearsCrown = (ImageView) a_2.a(rootView, id);
      if (ivTwoYearsCrown == null) {
        break missingId;
      }

      id = ViewIds.ivYearCrown;
      ImageView ivYearCrown = (ImageView) a_2.a(rootView, id);
      if (ivYearCrown == null) {
        break missingId;
      }

      // The TextViews follow, from tvCommitment to tvYearlyPrice, and each is cast to TextView.
      id = ViewIds.tvCommitment;
      TextView tvCommitment = (TextView) a_2.a(rootView, id);
      if (tvCommitment == null) {
        break missingId;
      }

      id = ViewIds.tvDaysTrialTitle;
      TextView tvDaysTrialTitle = (TextView) a_2.a(rootView, id);
      if (tvDaysTrialTitle == null) {
        break missingId;
      }

      id = ViewIds.tvDiscount;
      TextView tvDiscount = (TextView) a_2.a(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = ViewIds.tvMonth;
      TextView tvMonth = (TextView) a_2.a(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = ViewIds.tvMonthlyPrice;
      TextView tvMonthlyPrice = (TextView) a_2.a(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = ViewIds.tvSixMonths;
      TextView tvSixMonths = (TextView) a_2.a(rootView, id);
      if (tvSixMonths == null) {
        break missingId;
      }

      id = ViewIds.tvSixMonthsPrice;
      TextView tvSixMonthsPrice = (TextView) a_2.a(rootView, id);
      if (tvSixMonthsPrice == null) {
        break missingId;
      }

      id = ViewIds.tvTryFreeTitle;
      TextView tvTryFreeTitle = (TextView) a_2.a(rootView, id);
      if (tvTryFreeTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTwoYears;
      TextView tvTwoYears = (TextView) a_2.a(rootView, id);
      if (tvTwoYears == null) {
        break missingId;
      }

      id = ViewIds.tvTwoYearsDiscount;
      TextView tvTwoYearsDiscount = (TextView) a_2.a(rootView, id);
      if (tvTwoYearsDiscount == null) {
        break missingId;
      }

      id = ViewIds.tvTwoYearsPrice;
      TextView tvTwoYearsPrice = (TextView) a_2.a(rootView, id);
      if (tvTwoYearsPrice == null) {
        break missingId;
      }

      id = ViewIds.tvYear;
      TextView tvYear = (TextView) a_2.a(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = ViewIds.tvYearlyPrice;
      TextView tvYearlyPrice = (TextView) a_2.a(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      // These four lookups skip the cast because the fields are plain View.
      id = ViewIds.vMonth;
      View vMonth = a_2.a(rootView, id);
      if (vMonth == null) {
        break missingId;
      }

      id = ViewIds.vSixMonths;
      View vSixMonths = a_2.a(rootView, id);
      if (vSixMonths == null) {
        break missingId;
      }

      id = ViewIds.vTwoYears;
      View vTwoYears = a_2.a(rootView, id);
      if (vTwoYears == null) {
        break missingId;
      }

      id = ViewIds.vYear;
      View vYear = a_2.a(rootView, id);
      if (vYear == null) {
        break missingId;
      }

      // This is reached only when all twenty-nine results were non-null. The root is cast here, so
      // a non-ConstraintLayout root fails only after every child lookup has passed.
      return new PricingAmazonTvBinding((ConstraintLayout) rootView, btnPurchase, clMonth,
          clSixMonths, clTwoYears, clYear, glPricing, ivBack, ivBackground, ivMonthCrown,
          ivSixMonthsCrown, ivTwoYearsCrown, ivYearCrown, tvCommitment, tvDaysTrialTitle, tvDiscount,
          tvMonth, tvMonthlyPrice, tvSixMonths, tvSixMonthsPrice, tvTryFreeTitle, tvTwoYears,
          tvTwoYearsDiscount, tvTwoYearsPrice, tvYear, tvYearlyPrice, vMonth, vSixMonths, vTwoYears,
          vYear);
    }
    // id holds the last value assigned before the break. getResourceName throws
    // Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
