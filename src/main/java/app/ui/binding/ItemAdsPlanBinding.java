/*
 * Gives typed access to a plan card from the item_ads_plan layout: its inner layout and its
 * popularity, name and price labels. inflate builds the tree against an optional parent and hands
 * it to bind. bind checks four required children in a fixed order before building the binding. A
 * missing child ends the checks and becomes an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import app.res.LayoutIds;
import app.res.ViewIds;
import util.ViewLookup;

public final class ItemAdsPlanBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final ConstraintLayout clPlan;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView tvMostPopular;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPlanPrice;

  public ItemAdsPlanBinding(@NonNull MaterialCardView root, @NonNull ConstraintLayout clPlan,
      @NonNull MaterialCardView cardView, @NonNull TextView tvMostPopular,
      @NonNull TextView tvPlanName, @NonNull TextView tvPlanPrice) {
    this.root = root;
    this.clPlan = clPlan;
    this.cardView = cardView;
    this.tvMostPopular = tvMostPopular;
    this.tvPlanName = tvPlanName;
    this.tvPlanPrice = tvPlanPrice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemAdsPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach and addView attaches afterwards, so both cases end in the
    // same bind call; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_ads_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdsPlanBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = ViewIds.clPlan;
      ConstraintLayout clPlan = (ConstraintLayout) ViewLookup.findChildView(rootView, id);
      if (clPlan == null) {
        break missingId;
      }

      MaterialCardView cardView = (MaterialCardView) rootView;

      id = ViewIds.tvMostPopular;
      TextView tvMostPopular = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvMostPopular == null) {
        break missingId;
      }

      id = ViewIds.tvPlanName;
      TextView tvPlanName = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = ViewIds.tvPlanPrice;
      TextView tvPlanPrice = (TextView) ViewLookup.findChildView(rootView, id);
      if (tvPlanPrice == null) {
        break missingId;
      }

      return new ItemAdsPlanBinding((MaterialCardView) rootView, clPlan, cardView, tvMostPopular,
          tvPlanName, tvPlanPrice);
    }
    // Example: if clPlan and tvMostPopular are found but tvPlanName is null, id still holds the
    // tvPlanName id, the price label is never looked up, and tvPlanName's resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
