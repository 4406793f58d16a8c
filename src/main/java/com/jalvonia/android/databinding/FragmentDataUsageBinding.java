/*
 * Binds the fragment_data_usage layout, whose root is a FrameLayout, to nine typed fields covering
 * progress bars, text views, layouts and an upgradeButton. inflate creates the tree and hands it
 * to bind. bind fetches each child by id in a fixed order and only then calls the private
 * constructor. The first absent id stops the lookups and is reported in a NullPointerException, so
 * a returned binding has all nine fields set.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class FragmentDataUsageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar dataProgress;

  @NonNull
  public final TextView dataQuota;

  @NonNull
  public final RelativeLayout dataUsageForm;

  @NonNull
  public final ProgressBar dataUsageProgress;

  @NonNull
  public final LinearLayout dataUsed;

  @NonNull
  public final TextView dataUsedPercent;

  /**
   * Resolved from R.id.pro as a LinearLayout, whereas FragmentDataUsageTvBinding reads the same id
   * as a RelativeLayout.
   */
  @NonNull
  public final LinearLayout pro;

  @NonNull
  public final TextView radUsage;

  @NonNull
  public final Button upgradeButton;

  /**
   * Assigns the ten references in order and validates none of them, since bind has already done
   * that.
   */
  private FragmentDataUsageBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar dataProgress, @NonNull TextView dataQuota,
      @NonNull RelativeLayout dataUsageForm, @NonNull ProgressBar dataUsageProgress,
      @NonNull LinearLayout dataUsed, @NonNull TextView dataUsedPercent, @NonNull LinearLayout pro,
      @NonNull TextView radUsage, @NonNull Button upgradeButton) {
    this.rootView = rootView;
    this.dataProgress = dataProgress;
    this.dataQuota = dataQuota;
    this.dataUsageForm = dataUsageForm;
    this.dataUsageProgress = dataUsageProgress;
    this.dataUsed = dataUsed;
    this.dataUsedPercent = dataUsedPercent;
    this.pro = pro;
    this.radUsage = radUsage;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so getRoot must be added to a container before it can show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed. Attaching is done by hand below only when attachToParent asks for
    // it, so parent can be null whenever the flag is false.
    View root = inflater.inflate(R.layout.fragment_data_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataUsageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    missingId: {
      id = R.id.data_progress;
      // A declared type that does not match the inflated view, say a TextView under this id, fails
      // with ClassCastException at this assignment rather than producing a null.
      ProgressBar dataProgress = ViewBindings.findChildViewById(rootView, id);
      if (dataProgress == null) {
        break missingId;
      }

      id = R.id.data_quota;
      TextView dataQuota = ViewBindings.findChildViewById(rootView, id);
      if (dataQuota == null) {
        break missingId;
      }

      id = R.id.data_usage_form;
      RelativeLayout dataUsageForm = ViewBindings.findChildViewById(rootView, id);
      if (dataUsageForm == null) {
        break missingId;
      }

      id = R.id.data_usage_progress;
      ProgressBar dataUsageProgress = ViewBindings.findChildViewById(rootView, id);
      if (dataUsageProgress == null) {
        break missingId;
      }

      id = R.id.data_used;
      LinearLayout dataUsed = ViewBindings.findChildViewById(rootView, id);
      if (dataUsed == null) {
        break missingId;
      }

      id = R.id.data_used_percent;
      TextView dataUsedPercent = ViewBindings.findChildViewById(rootView, id);
      if (dataUsedPercent == null) {
        break missingId;
      }

      id = R.id.pro;
      LinearLayout pro = ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      id = R.id.rad_usage;
      TextView radUsage = ViewBindings.findChildViewById(rootView, id);
      if (radUsage == null) {
        break missingId;
      }

      id = R.id.upgrade_button;
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // All nine lookups passed. rootView is cast to FrameLayout, which throws ClassCastException
      // for any other root type.
      return new FragmentDataUsageBinding((FrameLayout) rootView, dataProgress, dataQuota,
          dataUsageForm, dataUsageProgress, dataUsed, dataUsedPercent, pro, radUsage,
          upgradeButton);
    }
    // Reuses the id from the last assignment before the break. For example, it is R.id.rad_usage
    // when the first seven were found and rad_usage was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
