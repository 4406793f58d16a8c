/*
 * Binds the plan_list_item layout, a RelativeLayout row with a flag image, a next image, a plan
 * name text and a save percent text. inflate builds the tree and delegates to bind, and bind
 * resolves the four children by id, throwing if any is absent. planListItemLayout is not looked up
 * but is the root cast, so it and getRoot() return the same object.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class PlanListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView planListItemFlagImageView;

  @NonNull
  public final RelativeLayout planListItemLayout;

  @NonNull
  public final ImageView planListItemNextImageView;

  @NonNull
  public final TextView planListItemPlanNameTextView;

  @NonNull
  public final TextView planListItemSavePercentTextView;

  private PlanListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView planListItemFlagImageView, @NonNull RelativeLayout planListItemLayout,
      @NonNull ImageView planListItemNextImageView, @NonNull TextView planListItemPlanNameTextView,
      @NonNull TextView planListItemSavePercentTextView) {
    this.rootView = rootView;
    this.planListItemFlagImageView = planListItemFlagImageView;
    this.planListItemLayout = planListItemLayout;
    this.planListItemNextImageView = planListItemNextImageView;
    this.planListItemPlanNameTextView = planListItemPlanNameTextView;
    this.planListItemSavePercentTextView = planListItemSavePercentTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so bind receives the row itself; the addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.plan_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it names the first view, in this order,
    // that was missing.
    missingId: {
      id = R.id.plan_list_item_flag_image_view;
      // The lookup skips rootView itself and searches only its descendants.
      ImageView planListItemFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (planListItemFlagImageView == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById would not match it. This cast runs after the
      // flag lookup and before the rest, so a non-RelativeLayout root throws ClassCastException
      // here.
      RelativeLayout planListItemLayout = (RelativeLayout) rootView;

      id = R.id.plan_list_item_next_image_view;
      ImageView planListItemNextImageView = ViewBindings.findChildViewById(rootView, id);
      if (planListItemNextImageView == null) {
        break missingId;
      }

      id = R.id.plan_list_item_plan_name_text_view;
      TextView planListItemPlanNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (planListItemPlanNameTextView == null) {
        break missingId;
      }

      id = R.id.plan_list_item_save_percent_text_view;
      TextView planListItemSavePercentTextView = ViewBindings.findChildViewById(rootView, id);
      if (planListItemSavePercentTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as planListItemLayout.
      return new PlanListItemBinding((RelativeLayout) rootView, planListItemFlagImageView,
          planListItemLayout, planListItemNextImageView, planListItemPlanNameTextView,
          planListItemSavePercentTextView);
    }
    // Only a break reaches this; the resource name of the failing id goes into the message, and
    // the failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
