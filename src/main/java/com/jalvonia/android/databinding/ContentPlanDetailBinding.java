/*
 * Wraps the content_plan_detail layout, whose root must be a RelativeLayout, in typed fields for
 * its price, plan detail, buy button and progress views. Callers inflate or bind; bind looks each
 * id up in order and throws with the resource name of the first missing one, except for the
 * save-percent text view, which is optional and may stay null.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

/**
 * Once created, its fields never change and refer to the views of the one tree passed to bind.
 */
public final class ContentPlanDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null, like every field here except the one marked Nullable, since bind stops before
   * construction when any other view is absent.
   */
  @NonNull
  public final TextView monthGlobalVpnCostTextView;

  /** Not present in every layout configuration, so it may be null. */
  @Nullable
  public final TextView monthGlobalVpnSavePercentTextView;

  @NonNull
  public final CardView monthGlobalVpnValueLayout;

  @NonNull
  public final TextView numberDay;

  @NonNull
  public final TextView numberDevice;

  @NonNull
  public final TextView numberVpn;

  @NonNull
  public final TextView perMonth;

  @NonNull
  public final Button planDetailBuyButton;

  @NonNull
  public final ProgressBar purchaseProgress;

  @NonNull
  public final TextView taxesLabel;

  @NonNull
  public final TextView totalPriceTextView;

  /**
   * Private and reached only from bind; arguments are positional and several share the TextView
   * type, so a reordering here must be mirrored in the bind call, or views land in the wrong
   * fields without a compile error.
   */
  private ContentPlanDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView monthGlobalVpnCostTextView,
      @Nullable TextView monthGlobalVpnSavePercentTextView,
      @NonNull CardView monthGlobalVpnValueLayout, @NonNull TextView numberDay,
      @NonNull TextView numberDevice, @NonNull TextView numberVpn, @NonNull TextView perMonth,
      @NonNull Button planDetailBuyButton, @NonNull ProgressBar purchaseProgress,
      @NonNull TextView taxesLabel, @NonNull TextView totalPriceTextView) {
    this.rootView = rootView;
    this.monthGlobalVpnCostTextView = monthGlobalVpnCostTextView;
    this.monthGlobalVpnSavePercentTextView = monthGlobalVpnSavePercentTextView;
    this.monthGlobalVpnValueLayout = monthGlobalVpnValueLayout;
    this.numberDay = numberDay;
    this.numberDevice = numberDevice;
    this.numberVpn = numberVpn;
    this.perMonth = perMonth;
    this.planDetailBuyButton = planDetailBuyButton;
    this.purchaseProgress = purchaseProgress;
    this.taxesLabel = taxesLabel;
    this.totalPriceTextView = totalPriceTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root while still using parent for layout
    // parameters; attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.content_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPlanDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break here skips the constructor and leaves id holding the id that was not found.
    missingId: {
      id = R.id.month_global_vpn_cost_text_view;
      TextView monthGlobalVpnCostTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthGlobalVpnCostTextView == null) {
        break missingId;
      }

      // The optional view is looked up without touching id and without a null check, so its
      // absence neither throws nor appears in the error message; callers must check the field for
      // null before use.
      TextView monthGlobalVpnSavePercentTextView = ViewBindings.findChildViewById(rootView,
          R.id.month_global_vpn_save_percent_text_view);

      // Because id is reassigned here, a failure on any later lookup reports that later id, not
      // the optional one.
      id = R.id.month_global_vpn_value_layout;
      CardView monthGlobalVpnValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthGlobalVpnValueLayout == null) {
        break missingId;
      }

      id = R.id.number_day;
      TextView numberDay = ViewBindings.findChildViewById(rootView, id);
      if (numberDay == null) {
        break missingId;
      }

      id = R.id.number_device;
      TextView numberDevice = ViewBindings.findChildViewById(rootView, id);
      if (numberDevice == null) {
        break missingId;
      }

      id = R.id.number_vpn;
      TextView numberVpn = ViewBindings.findChildViewById(rootView, id);
      if (numberVpn == null) {
        break missingId;
      }

      id = R.id.per_month;
      TextView perMonth = ViewBindings.findChildViewById(rootView, id);
      if (perMonth == null) {
        break missingId;
      }

      id = R.id.plan_detail_buy_button;
      Button planDetailBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (planDetailBuyButton == null) {
        break missingId;
      }

      id = R.id.purchase_progress;
      ProgressBar purchaseProgress = ViewBindings.findChildViewById(rootView, id);
      if (purchaseProgress == null) {
        break missingId;
      }

      id = R.id.taxes_label;
      TextView taxesLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxesLabel == null) {
        break missingId;
      }

      id = R.id.total_price_text_view;
      TextView totalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTextView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here, even though all children were found.
      return new ContentPlanDetailBinding((RelativeLayout) rootView, monthGlobalVpnCostTextView,
          monthGlobalVpnSavePercentTextView, monthGlobalVpnValueLayout, numberDay, numberDevice,
          numberVpn, perMonth, planDetailBuyButton, purchaseProgress, taxesLabel, totalPriceTextView);
    }
    // Example: with number_vpn absent, id still equals R.id.number_vpn, so the message ends with a
    // name of the form package:id/number_vpn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
