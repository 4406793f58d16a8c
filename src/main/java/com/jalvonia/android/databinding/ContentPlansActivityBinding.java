/*
 * Binds the plans screen. `bind` resolves thirteen children by id, from buttons and labels to two
 * guidelines, a pager, a tab strip and a progress bar, and packs them into one object rooted at a
 * `ConstraintLayout`. One child, `planDetails`, is an included layout, so `bind` wraps it in a
 * `PlanDetailsItemBinding` rather than keeping the raw view. The `inflate` overloads both funnel
 * into `bind`, so a caller that builds views another way can call `bind` directly on an existing
 * root. Every field is final and public, so callers read views straight from the binding after
 * construction.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalvonia.android.R;

public final class ContentPlansActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelPlanButton;

  @NonNull
  public final TextView currentPlanLabel;

  @NonNull
  public final TextView currentPlanTitle;

  /**
   * Guidelines are invisible constraint anchors, yet `bind` still requires them; deleting one from
   * the layout makes binding fail.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Button planBuyButton;

  /**
   * Holds the included details layout as its own binding, so its inner views are reached through
   * this field's members rather than directly from this class.
   */
  @NonNull
  public final PlanDetailsItemBinding planDetails;

  @NonNull
  public final ViewPager2 plansPager;

  @NonNull
  public final TextView plansTitle;

  @NonNull
  public final ProgressBar purchaseProgress;

  @NonNull
  public final TextView returnGuaranteeLabel;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final TextView taxesLabel;

  /**
   * Private so that the null-checked path in `bind` is the only way to build an instance. Each
   * argument is stored unchanged, in parameter order.
   */
  private ContentPlansActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelPlanButton, @NonNull TextView currentPlanLabel,
      @NonNull TextView currentPlanTitle, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Button planBuyButton,
      @NonNull PlanDetailsItemBinding planDetails, @NonNull ViewPager2 plansPager,
      @NonNull TextView plansTitle, @NonNull ProgressBar purchaseProgress,
      @NonNull TextView returnGuaranteeLabel, @NonNull TabLayout tabDots,
      @NonNull TextView taxesLabel) {
    this.rootView = rootView;
    this.cancelPlanButton = cancelPlanButton;
    this.currentPlanLabel = currentPlanLabel;
    this.currentPlanTitle = currentPlanTitle;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.planBuyButton = planBuyButton;
    this.planDetails = planDetails;
    this.plansPager = plansPager;
    this.plansTitle = plansTitle;
    this.purchaseProgress = purchaseProgress;
    this.returnGuaranteeLabel = returnGuaranteeLabel;
    this.tabDots = tabDots;
    this.taxesLabel = taxesLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPlansActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root keeps no container layout parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPlansActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters. Attaching
    // is done by hand on the next line, and `attachToParent` true with a null parent would fail
    // there.
    View root = inflater.inflate(R.layout.content_plans_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPlansActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order, and the first missing child stops the chain, so the error
      // names only that id even if later ones are missing too.
      id = R.id.cancelPlanButton;
      Button cancelPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelPlanButton == null) {
        break missingId;
      }

      id = R.id.currentPlanLabel;
      TextView currentPlanLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanLabel == null) {
        break missingId;
      }

      id = R.id.currentPlanTitle;
      TextView currentPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanTitle == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.planBuyButton;
      Button planBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (planBuyButton == null) {
        break missingId;
      }

      id = R.id.planDetails;
      // Found as a plain `View` because the nested binding, not this class, wraps the included
      // layout's contents.
      View planDetails = ViewBindings.findChildViewById(rootView, id);
      if (planDetails == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested `bind` receives a real view; the lookups for
      // the pager and the rest follow it.
      PlanDetailsItemBinding binding_planDetails = PlanDetailsItemBinding.bind(planDetails);

      id = R.id.plansPager;
      ViewPager2 plansPager = ViewBindings.findChildViewById(rootView, id);
      if (plansPager == null) {
        break missingId;
      }

      id = R.id.plansTitle;
      TextView plansTitle = ViewBindings.findChildViewById(rootView, id);
      if (plansTitle == null) {
        break missingId;
      }

      id = R.id.purchaseProgress;
      ProgressBar purchaseProgress = ViewBindings.findChildViewById(rootView, id);
      if (purchaseProgress == null) {
        break missingId;
      }

      id = R.id.returnGuaranteeLabel;
      TextView returnGuaranteeLabel = ViewBindings.findChildViewById(rootView, id);
      if (returnGuaranteeLabel == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.taxesLabel;
      TextView taxesLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxesLabel == null) {
        break missingId;
      }

      // Casts the root to `ConstraintLayout`; a root of another type passed to `bind` throws
      // `ClassCastException` instead of the missing-view error.
      return new ContentPlansActivityBinding((ConstraintLayout) rootView, cancelPlanButton,
          currentPlanLabel, currentPlanTitle, guidelineEnd, guidelineStart, planBuyButton,
          binding_planDetails, plansPager, plansTitle, purchaseProgress, returnGuaranteeLabel,
          tabDots, taxesLabel);
    }
    // Converts the numeric id into its full resource name, for example
    // `com.jalvonia.android:id/taxesLabel`, so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
