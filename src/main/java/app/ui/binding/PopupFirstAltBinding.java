/*
 * Holds typed references to every view of the popup_first_alt layout, so callers reach its
 * buttons, text, icons and guidelines without repeated lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind resolves twenty-one child ids in a fixed order, casts
 * the root to CoordinatorLayout and passes them all to the constructor. Each field is final and
 * set once, so a binding only reflects the tree it was made from. A missing child stops
 * construction with an exception that names it.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Every view field is marked non-null because bind refuses to build an instance when any of them
 * is missing, so users can read the fields without null checks.
 */
public final class PopupFirstAltBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnStartFreeTrial;

  @NonNull
  public final ConstraintLayout clPlan;

  @NonNull
  public final ConstraintLayout clPurchase;

  @NonNull
  public final Guideline endBodyGuideline;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivStar;

  /**
   * main is a ConstraintLayout found by id. It is held apart from rootView, which is the
   * CoordinatorLayout at the top of the layout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final TextView tvDay2Text;

  @NonNull
  public final TextView tvDay2Title;

  @NonNull
  public final TextView tvDay3Text;

  @NonNull
  public final TextView tvDay3Title;

  @NonNull
  public final TextView tvGetAccess;

  @NonNull
  public final TextView tvNoPayment;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvSubscriptionInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTrial;

  @NonNull
  public final TextView tvTrialPrice;

  /**
   * Stores its arguments as given without checking them. The non-null guarantee holds only for
   * instances made by bind, so direct callers must supply every view themselves.
   */
  public PopupFirstAltBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnStartFreeTrial, @NonNull ConstraintLayout clPlan,
      @NonNull ConstraintLayout clPurchase, @NonNull Guideline endBodyGuideline,
      @NonNull ImageView ivBell, @NonNull ImageView ivCheck, @NonNull ImageView ivStar,
      @NonNull ConstraintLayout main, @NonNull Guideline startBodyGuideline,
      @NonNull TextView tvDay2Text, @NonNull TextView tvDay2Title, @NonNull TextView tvDay3Text,
      @NonNull TextView tvDay3Title, @NonNull TextView tvGetAccess, @NonNull TextView tvNoPayment,
      @NonNull TextView tvSkip, @NonNull TextView tvSubscriptionInfo, @NonNull TextView tvTitle,
      @NonNull TextView tvToday, @NonNull TextView tvTrial, @NonNull TextView tvTrialPrice) {
    this.rootView = rootView;
    this.btnStartFreeTrial = btnStartFreeTrial;
    this.clPlan = clPlan;
    this.clPurchase = clPurchase;
    this.endBodyGuideline = endBodyGuideline;
    this.ivBell = ivBell;
    this.ivCheck = ivCheck;
    this.ivStar = ivStar;
    this.main = main;
    this.startBodyGuideline = startBodyGuideline;
    this.tvDay2Text = tvDay2Text;
    this.tvDay2Title = tvDay2Title;
    this.tvDay3Text = tvDay3Text;
    this.tvDay3Title = tvDay3Title;
    this.tvGetAccess = tvGetAccess;
    this.tvNoPayment = tvNoPayment;
    this.tvSkip = tvSkip;
    this.tvSubscriptionInfo = tvSubscriptionInfo;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
    this.tvTrial = tvTrial;
    this.tvTrialPrice = tvTrialPrice;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFirstAltBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is built without layout parameters from
    // any container and the caller decides where to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFirstAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand keeps the root, not the parent, as
    // the inflate result in both cases. When attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(LayoutIds.popup_first_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFirstAltBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      // Lookups run in this order and id is reassigned before each one, so the id left behind at a
      // break is the first missing view. For example, with btnStartFreeTrial and clPlan present
      // but clPurchase absent, the break happens with id equal to ViewIds.clPurchase.
      id = ViewIds.btnStartFreeTrial;
      // findChildViewById is generic, so a view that exists under this id but has another class
      // fails here with a ClassCastException instead of taking the missing-view path.
      MaterialButton btnStartFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnStartFreeTrial == null) {
        break missingId;
      }

      id = ViewIds.clPlan;
      ConstraintLayout clPlan = ViewBindings.findChildViewById(rootView, id);
      if (clPlan == null) {
        break missingId;
      }

      id = ViewIds.clPurchase;
      ConstraintLayout clPurchase = ViewBindings.findChildViewById(rootView, id);
      if (clPurchase == null) {
        break missingId;
      }

      id = ViewIds.endBodyGuideline;
      Guideline endBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.ivBell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = ViewIds.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = ViewIds.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = ViewIds.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = ViewIds.startBodyGuideline;
      Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.tvDay2Text;
      TextView tvDay2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2Text == null) {
        break missingId;
      }

      id = ViewIds.tvDay2Title;
      TextView tvDay2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2Title == null) {
        break missingId;
      }

      id = ViewIds.tvDay3Text;
      TextView tvDay3Text = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3Text == null) {
        break missingId;
      }

      id = ViewIds.tvDay3Title;
      TextView tvDay3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3Title == null) {
        break missingId;
      }

      id = ViewIds.tvGetAccess;
      TextView tvGetAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAccess == null) {
        break missingId;
      }

      id = ViewIds.tvNoPayment;
      TextView tvNoPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPayment == null) {
        break missingId;
      }

      id = ViewIds.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = ViewIds.tvSubscriptionInfo;
      TextView tvSubscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionInfo == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tvToday;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = ViewIds.tvTrial;
      TextView tvTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvTrial == null) {
        break missingId;
      }

      id = ViewIds.tvTrialPrice;
      TextView tvTrialPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialPrice == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a CoordinatorLayout. Any other root type
      // throws ClassCastException here, after all child lookups have succeeded.
      return new PopupFirstAltBinding((CoordinatorLayout) rootView, btnStartFreeTrial, clPlan,
          clPurchase, endBodyGuideline, ivBell, ivCheck, ivStar, main, startBodyGuideline,
          tvDay2Text, tvDay2Title, tvDay3Text, tvDay3Title, tvGetAccess, tvNoPayment, tvSkip,
          tvSubscriptionInfo, tvTitle, tvToday, tvTrial, tvTrialPrice);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message identifies the view. The local variable shares the
    // label's name without clashing, because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
