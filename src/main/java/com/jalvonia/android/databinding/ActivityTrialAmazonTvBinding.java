/*
 * Binds the trial offer layout by locating its button, two option containers, four images, twelve
 * text views and two plain views by id and storing them as public typed fields. inflate builds the
 * view tree and always delegates to bind, and bind calls the private constructor only after every
 * lookup has succeeded. The first child that cannot be found aborts binding with an exception
 * naming that id. The object keeps no other state, and it stays valid for as long as the view tree
 * it wraps.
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

public final class ActivityTrialAmazonTvBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast to ConstraintLayout; getRoot returns exactly this
   * reference and nothing else.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and filled once by the constructor; because bind stops on the
   * first missing child, a constructed binding never holds a null field.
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
   * Declared as plain View, so any view class with this id satisfies the lookup; the typed fields
   * above instead require the matching class.
   */
  @NonNull
  public final View vMonth;

  @NonNull
  public final View vYear;

  /**
   * Private so that bind is the only way to construct one; arguments are positional, and since
   * many are TextView a reordering here or at the call site would compile yet wire the wrong
   * views.
   */
  private ActivityTrialAmazonTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStartTrial, @NonNull ConstraintLayout clMonth,
      @NonNull ConstraintLayout clYear, @NonNull ImageView ivBack, @NonNull ImageView ivBackground,
      @NonNull ImageView ivMonthCrown, @NonNull ImageView ivYearCrown,
      @NonNull TextView tvCommitment, @NonNull TextView tvContinue,
      @NonNull TextView tvDaysTrialTitle, @NonNull TextView tvDiscount, @NonNull TextView tvMonth,
      @NonNull TextView tvMonthlyPrice, @NonNull TextView tvPrivacy,
      @NonNull TextView tvRestorePurchase, @NonNull TextView tvTerms,
      @NonNull TextView tvTryFreeTitle, @NonNull TextView tvYear, @NonNull TextView tvYearlyPrice,
      @NonNull View vMonth, @NonNull View vYear) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // No lookup happens here; the same root object is returned on every call.
    return rootView;
  }

  @NonNull
  public static ActivityTrialAmazonTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrialAmazonTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_trial_amazon_tv, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent because addView is called on it with no check.
      parent.addView(root);
    }
    // Attachment has already happened by this point, so if binding throws, the inflated view stays
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTrialAmazonTvBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a break occurs it names the child that was not
      // found rather than one that succeeded.
      id = R.id.btnStartTrial;
      Button btnStartTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrial == null) {
        break missingId;
      }

      id = R.id.clMonth;
      // findChildViewById is generic, so the assignment to ConstraintLayout adds a cast; a view of
      // another class with this id throws ClassCastException here instead of breaking to the
      // missing-id path.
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

      // Reached only after all twenty-one lookups found a view; the root cast throws
      // ClassCastException when the layout's root is not a ConstraintLayout.
      return new ActivityTrialAmazonTvBinding((ConstraintLayout) rootView, btnStartTrial, clMonth,
          clYear, ivBack, ivBackground, ivMonthCrown, ivYearCrown, tvCommitment, tvContinue,
          tvDaysTrialTitle, tvDiscount, tvMonth, tvMonthlyPrice, tvPrivacy, tvRestorePurchase,
          tvTerms, tvTryFreeTitle, tvYear, tvYearlyPrice, vMonth, vYear);
    }
    // getResourceName turns the failed id into a package:type/entry string such as
    // com.jalvonia.android:id/vYear for the message; the local name only shadows the label's
    // spelling and does not clash with it.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller either gets a fully bound object or an
    // exception with the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
