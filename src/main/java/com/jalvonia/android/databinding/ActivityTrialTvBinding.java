/*
 * Binds the activity_trial_tv layout to typed fields so callers reach its forty-one child views
 * without repeated id lookups. Both inflate overloads inflate the layout, optionally add it to a
 * parent, and hand the root to bind. bind looks up every child by id in a fixed order and either
 * builds the binding through the private constructor or throws, naming the first absent id. The
 * root is cast to ConstraintLayout only after all lookups succeed, and getRoot returns that same
 * root. Instances hold only these final references, so a binding stays tied to the view tree it
 * was built from.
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

import com.jalvonia.android.R;

/**
 * Implements ViewBinding so generic code can obtain the root through getRoot; the class is final
 * and its only constructor is private, so bind is the single way to get an instance.
 */
public final class ActivityTrialTvBinding implements ViewBinding {
  /**
   * The bound root, kept private and exposed only through getRoot; it is the view passed to bind,
   * not the parent it may have been attached to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is assigned once, in the constructor, from a lookup that bind has already
   * checked against null, so none of them is null on a constructed binding.
   */
  @NonNull
  public final Button btnStartTrial;

  @NonNull
  public final ConstraintLayout clMonth;

  @NonNull
  public final ConstraintLayout clYear;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivMonthCrown;

  @NonNull
  public final ImageView ivYearCrown;

  @NonNull
  public final TextView tvCommitment;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvDaysTrialTitle;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthlyPrice;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRestorePurchase;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTryFreeTitle;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvYearlyPrice;

  /**
   * Typed as plain View, so the layout may declare any view class for vMonth and vYear without
   * breaking the assignment in bind.
   */
  @NonNull
  public final View vMonth;

  @NonNull
  public final View vYear;

  /**
   * btnBack through vYearlyHighlight follow the same non-null rule; bind looks them up after
   * vYear, so a layout missing one of the earlier views reports that earlier id instead.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final ConstraintLayout layoutMonthly;

  @NonNull
  public final ConstraintLayout layoutYearly;

  @NonNull
  public final TextView tvStartTrial;

  @NonNull
  public final TextView tvMonthlyTitle;

  @NonNull
  public final TextView tvMonthlyCurrency;

  @NonNull
  public final TextView tvMonthlySubtitle;

  @NonNull
  public final TextView tvMonthlyBilled;

  @NonNull
  public final TextView tvMonthlyPeriod;

  @NonNull
  public final TextView tvYearlyTitle;

  @NonNull
  public final TextView tvYearlyCurrency;

  @NonNull
  public final TextView tvYearlySubtitle;

  @NonNull
  public final TextView tvYearlyBilled;

  @NonNull
  public final TextView tvYearlyPeriod;

  @NonNull
  public final View vBackCircle;

  @NonNull
  public final View vBackgroundMonthly;

  @NonNull
  public final View vBackgroundYearly;

  @NonNull
  public final View vYearlyHighlight;

  /**
   * Private and purely assigning: it does no checks of its own and relies on bind to pass
   * forty-two non-null references. Many parameters share a type, TextView above all, so swapping
   * two arguments in bind's call still compiles and silently wires a field to the wrong view; keep
   * the call's argument order matching this parameter list.
   */
  private ActivityTrialTvBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStartTrial,
      @NonNull ConstraintLayout clMonth, @NonNull ConstraintLayout clYear, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull ImageView ivMonthCrown,
      @NonNull ImageView ivYearCrown, @NonNull TextView tvCommitment, @NonNull TextView tvContinue,
      @NonNull TextView tvDaysTrialTitle, @NonNull TextView tvDiscount, @NonNull TextView tvMonth,
      @NonNull TextView tvMonthlyPrice, @NonNull TextView tvPrivacy,
      @NonNull TextView tvRestorePurchase, @NonNull TextView tvTerms,
      @NonNull TextView tvTryFreeTitle, @NonNull TextView tvYear, @NonNull TextView tvYearlyPrice,
      @NonNull View vMonth, @NonNull View vYear,
      @NonNull Button btnBack,
      @NonNull Button btnPurchase,
      @NonNull Button btnSkip,
      @NonNull ConstraintLayout layoutMonthly,
      @NonNull ConstraintLayout layoutYearly,
      @NonNull TextView tvStartTrial,
      @NonNull TextView tvMonthlyTitle,
      @NonNull TextView tvMonthlyCurrency,
      @NonNull TextView tvMonthlySubtitle,
      @NonNull TextView tvMonthlyBilled,
      @NonNull TextView tvMonthlyPeriod,
      @NonNull TextView tvYearlyTitle,
      @NonNull TextView tvYearlyCurrency,
      @NonNull TextView tvYearlySubtitle,
      @NonNull TextView tvYearlyBilled,
      @NonNull TextView tvYearlyPeriod,
      @NonNull View vBackCircle,
      @NonNull View vBackgroundMonthly,
      @NonNull View vBackgroundYearly,
      @NonNull View vYearlyHighlight) {
    // Plain field stores with no checks; after this the binding never changes any reference.
    this.rootView = rootView;
    this.btnStartTrial = btnStartTrial;
    this.clMonth = clMonth;
    this.clYear = clYear;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivMonthCrown = ivMonthCrown;
    this.ivYearCrown = ivYearCrown;
    this.tvCommitment = tvCommitment;
    this.tvContinue = tvContinue;
    this.tvDaysTrialTitle = tvDaysTrialTitle;
    this.tvDiscount = tvDiscount;
    this.tvMonth = tvMonth;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvPrivacy = tvPrivacy;
    this.tvRestorePurchase = tvRestorePurchase;
    this.tvTerms = tvTerms;
    this.tvTryFreeTitle = tvTryFreeTitle;
    this.tvYear = tvYear;
    this.tvYearlyPrice = tvYearlyPrice;
    this.vMonth = vMonth;
    this.vYear = vYear;
    this.btnBack = btnBack;
    this.btnPurchase = btnPurchase;
    this.btnSkip = btnSkip;
    this.layoutMonthly = layoutMonthly;
    this.layoutYearly = layoutYearly;
    this.tvStartTrial = tvStartTrial;
    this.tvMonthlyTitle = tvMonthlyTitle;
    this.tvMonthlyCurrency = tvMonthlyCurrency;
    this.tvMonthlySubtitle = tvMonthlySubtitle;
    this.tvMonthlyBilled = tvMonthlyBilled;
    this.tvMonthlyPeriod = tvMonthlyPeriod;
    this.tvYearlyTitle = tvYearlyTitle;
    this.tvYearlyCurrency = tvYearlyCurrency;
    this.tvYearlySubtitle = tvYearlySubtitle;
    this.tvYearlyBilled = tvYearlyBilled;
    this.tvYearlyPeriod = tvYearlyPeriod;
    this.vBackCircle = vBackCircle;
    this.vBackgroundMonthly = vBackgroundMonthly;
    this.vBackgroundYearly = vBackgroundYearly;
    this.vYearlyHighlight = vYearlyHighlight;
  }

  /**
   * Returns the same root that bind received, narrowed to ConstraintLayout by bind's cast, so
   * repeated calls give the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a top-level layout: with no parent, the root's layout attributes are not
   * turned into layout params and the view is attached nowhere.
   */
  @NonNull
  public static ActivityTrialTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityTrialTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params for
    // the root, while the returned view is still the layout's own root rather than the parent;
    // attaching, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.activity_trial_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing required view throws only once the root is already
    // in the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, not only on freshly inflated ones, but
   * the root itself must be a ConstraintLayout or the cast in the return throws ClassCastException
   * after every lookup has succeeded.
   */
  @NonNull
  public static ActivityTrialTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id. Reaching the
    // return means all forty-one views were found.
    missingId: {
      id = R.id.btnStartTrial;
      // findChildViewById is generic, so the expected type comes from this variable; if the layout
      // gives this id to a view that is not a Button, the assignment throws ClassCastException
      // rather than breaking out as a missing view.
      Button btnStartTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrial == null) {
        // Only the first absent view in this order is ever reported; once it is added to the
        // layout, rebinding may then surface the next one.
        break missingId;
      }

      id = R.id.clMonth;
      ConstraintLayout clMonth = ViewBindings.findChildViewById(rootView, id);
      if (clMonth == null) {
        break missingId;
      }

      id = R.id.clYear;
      ConstraintLayout clYear = ViewBindings.findChildViewById(rootView, id);
      if (clYear == null) {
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

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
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

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tvTryFreeTitle;
      TextView tvTryFreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTryFreeTitle == null) {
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

      id = R.id.vYear;
      View vYear = ViewBindings.findChildViewById(rootView, id);
      if (vYear == null) {
        break missingId;
      }

      // The order of these blocks decides which id is reported when several are missing; only the
      // constructor call must keep its own argument order.
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPurchase;
      Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.layoutMonthly;
      ConstraintLayout layoutMonthly = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthly == null) {
        break missingId;
      }

      id = R.id.layoutYearly;
      ConstraintLayout layoutYearly = ViewBindings.findChildViewById(rootView, id);
      if (layoutYearly == null) {
        break missingId;
      }

      id = R.id.tvStartTrial;
      TextView tvStartTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTrial == null) {
        break missingId;
      }

      id = R.id.tvMonthlyTitle;
      TextView tvMonthlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyTitle == null) {
        break missingId;
      }

      id = R.id.tvMonthlyCurrency;
      TextView tvMonthlyCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyCurrency == null) {
        break missingId;
      }

      id = R.id.tvMonthlySubtitle;
      TextView tvMonthlySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlySubtitle == null) {
        break missingId;
      }

      id = R.id.tvMonthlyBilled;
      TextView tvMonthlyBilled = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyBilled == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPeriod;
      TextView tvMonthlyPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPeriod == null) {
        break missingId;
      }

      id = R.id.tvYearlyTitle;
      TextView tvYearlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyTitle == null) {
        break missingId;
      }

      id = R.id.tvYearlyCurrency;
      TextView tvYearlyCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyCurrency == null) {
        break missingId;
      }

      id = R.id.tvYearlySubtitle;
      TextView tvYearlySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlySubtitle == null) {
        break missingId;
      }

      id = R.id.tvYearlyBilled;
      TextView tvYearlyBilled = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyBilled == null) {
        break missingId;
      }

      id = R.id.tvYearlyPeriod;
      TextView tvYearlyPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPeriod == null) {
        break missingId;
      }

      id = R.id.vBackCircle;
      View vBackCircle = ViewBindings.findChildViewById(rootView, id);
      if (vBackCircle == null) {
        break missingId;
      }

      id = R.id.vBackgroundMonthly;
      View vBackgroundMonthly = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundMonthly == null) {
        break missingId;
      }

      id = R.id.vBackgroundYearly;
      View vBackgroundYearly = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundYearly == null) {
        break missingId;
      }

      // Last lookup: passing this check means every local used in the constructor call below is
      // assigned and non-null.
      id = R.id.vYearlyHighlight;
      View vYearlyHighlight = ViewBindings.findChildViewById(rootView, id);
      if (vYearlyHighlight == null) {
        break missingId;
      }

      return new ActivityTrialTvBinding((ConstraintLayout) rootView, btnStartTrial, clMonth,
          clYear, ivBack, ivBackground, ivMonthCrown, ivYearCrown, tvCommitment, tvContinue,
          tvDaysTrialTitle, tvDiscount, tvMonth, tvMonthlyPrice, tvPrivacy, tvRestorePurchase,
          tvTerms, tvTryFreeTitle, tvYear, tvYearlyPrice, vMonth, vYear, btnBack, btnPurchase, btnSkip, layoutMonthly, layoutYearly, tvStartTrial, tvMonthlyTitle, tvMonthlyCurrency, tvMonthlySubtitle, tvMonthlyBilled, tvMonthlyPeriod, tvYearlyTitle, tvYearlyCurrency, tvYearlySubtitle, tvYearlyBilled, tvYearlyPeriod, vBackCircle, vBackgroundMonthly, vBackgroundYearly, vYearlyHighlight);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name of package, type and entry, so the message identifies the view rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance: bind
    // yields all views or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
