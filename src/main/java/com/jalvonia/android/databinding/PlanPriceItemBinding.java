/*
 * Binds the plan_price_item layout, a CardView holding text labels for discount, monthly cost,
 * one-time charge, per month, plan name and total price. inflate builds the tree and passes it to
 * bind, which resolves each label by id and throws naming the first one absent.
 * monthGlobalVpnValueLayout is the root itself cast to CardView, so it is the same object
 * getRoot() returns.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class PlanPriceItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView discountLabel;

  /**
   * Same CardView instance as rootView; changes made through either reference show on both.
   */
  @NonNull
  public final CardView monthGlobalVpnValueLayout;

  @NonNull
  public final TextView monthlyCostLabel;

  @NonNull
  public final TextView oneTimeLabel;

  @NonNull
  public final TextView perMonth;

  @NonNull
  public final TextView planNameLabel;

  @NonNull
  public final TextView totalPriceLabel;

  private PlanPriceItemBinding(@NonNull CardView rootView, @NonNull TextView discountLabel,
      @NonNull CardView monthGlobalVpnValueLayout, @NonNull TextView monthlyCostLabel,
      @NonNull TextView oneTimeLabel, @NonNull TextView perMonth, @NonNull TextView planNameLabel,
      @NonNull TextView totalPriceLabel) {
    this.rootView = rootView;
    this.discountLabel = discountLabel;
    this.monthGlobalVpnValueLayout = monthGlobalVpnValueLayout;
    this.monthlyCostLabel = monthlyCostLabel;
    this.oneTimeLabel = oneTimeLabel;
    this.perMonth = perMonth;
    this.planNameLabel = planNameLabel;
    this.totalPriceLabel = totalPriceLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind receives the CardView root; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.plan_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanPriceItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so after a break id names the missing label; with
    // discountLabel and totalPriceLabel both absent, discountLabel is reported.
    missingId: {
      id = R.id.discountLabel;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      // The root is cast, not searched, since findChildViewById only looks below rootView; a root
      // of another type throws ClassCastException here, after the discountLabel lookup.
      CardView monthGlobalVpnValueLayout = (CardView) rootView;

      id = R.id.monthlyCostLabel;
      TextView monthlyCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthlyCostLabel == null) {
        break missingId;
      }

      id = R.id.oneTimeLabel;
      TextView oneTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (oneTimeLabel == null) {
        break missingId;
      }

      // The resource is per_month while the field is perMonth; the id here and the one in the
      // layout must change together.
      id = R.id.per_month;
      TextView perMonth = ViewBindings.findChildViewById(rootView, id);
      if (perMonth == null) {
        break missingId;
      }

      id = R.id.planNameLabel;
      TextView planNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (planNameLabel == null) {
        break missingId;
      }

      id = R.id.totalPriceLabel;
      TextView totalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLabel == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as monthGlobalVpnValueLayout.
      return new PlanPriceItemBinding((CardView) rootView, discountLabel, monthGlobalVpnValueLayout,
          monthlyCostLabel, oneTimeLabel, perMonth, planNameLabel, totalPriceLabel);
    }
    // Only a break reaches this; the message carries the resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
