/*
 * Binds the fragment_data_usage_tv layout, rooted at a FrameLayout, to ten typed view fields. It
 * mirrors FragmentDataUsageBinding but adds dataUsedLayout and reads pro as a RelativeLayout
 * instead of a LinearLayout. inflate builds the tree and defers to bind. bind looks up each id in
 * turn and throws at the first one that is absent, or otherwise passes every view to the private
 * constructor. getRoot returns the FrameLayout stored from bind.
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

public final class FragmentDataUsageTvBinding implements ViewBinding {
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

  /**
   * Comes from R.id.dataUsed_layout, a different id from R.id.data_used, which backs dataUsed.
   */
  @NonNull
  public final RelativeLayout dataUsedLayout;

  @NonNull
  public final TextView dataUsedPercent;

  /**
   * Typed RelativeLayout here, so a tree whose R.id.pro view is of another type fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout pro;

  @NonNull
  public final TextView radUsage;

  @NonNull
  public final Button upgradeButton;

  /**
   * Stores the eleven arguments as given. No checks happen here, since bind has already ruled out
   * nulls.
   */
  private FragmentDataUsageTvBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar dataProgress, @NonNull TextView dataQuota,
      @NonNull RelativeLayout dataUsageForm, @NonNull ProgressBar dataUsageProgress,
      @NonNull LinearLayout dataUsed, @NonNull RelativeLayout dataUsedLayout,
      @NonNull TextView dataUsedPercent, @NonNull RelativeLayout pro, @NonNull TextView radUsage,
      @NonNull Button upgradeButton) {
    this.rootView = rootView;
    this.dataProgress = dataProgress;
    this.dataQuota = dataQuota;
    this.dataUsageForm = dataUsageForm;
    this.dataUsageProgress = dataUsageProgress;
    this.dataUsed = dataUsed;
    this.dataUsedLayout = dataUsedLayout;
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
  public static FragmentDataUsageTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no container layout params and no parent; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataUsageTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so the root is added at most once, by the branch
    // below.
    View root = inflater.inflate(R.layout.fragment_data_usage_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataUsageTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // The ten lookups run in the order listed. A break from any of them skips the return and lands
    // on the throw.
    missingId: {
      id = R.id.data_progress;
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

      // Checked sixth, so a missing dataUsed_layout is reported only if the first five views were
      // found.
      id = R.id.dataUsed_layout;
      RelativeLayout dataUsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataUsedLayout == null) {
        break missingId;
      }

      id = R.id.data_used_percent;
      TextView dataUsedPercent = ViewBindings.findChildViewById(rootView, id);
      if (dataUsedPercent == null) {
        break missingId;
      }

      id = R.id.pro;
      RelativeLayout pro = ViewBindings.findChildViewById(rootView, id);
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

      // Reached with all ten views found. rootView must be a FrameLayout, or the cast throws
      // ClassCastException.
      return new FragmentDataUsageTvBinding((FrameLayout) rootView, dataProgress, dataQuota,
          dataUsageForm, dataUsageProgress, dataUsed, dataUsedLayout, dataUsedPercent, pro, radUsage,
          upgradeButton);
    }
    // Converts the failing id into its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id has no entry, and that exception replaces the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
