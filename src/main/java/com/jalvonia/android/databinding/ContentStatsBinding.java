/*
 * Binds the content_stats layout, rooted in a RelativeLayout, to typed fields for a line chart, a
 * card, download and upload text views with icons, a flag image, a location layout, server name
 * and IP text views and a time text view. Like ActivityStatsBinding, it offers two inflate paths
 * that both end in bind. bind looks up eleven required views in a fixed order and throws, naming
 * the first one that is missing. The one optional view, textView, is fetched without a check and
 * may be null, so callers must test it before use.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.jalvonia.android.R;

public final class ContentStatsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LineChart chart1;

  @NonNull
  public final MaterialCardView statsDisplaydatalayout;

  @NonNull
  public final TextView statsDownload;

  @NonNull
  public final ImageView statsDownloadIcon;

  @NonNull
  public final ImageView statsFlagImageView;

  @NonNull
  public final ConstraintLayout statsLocationlayout;

  @NonNull
  public final TextView statsServerIpTextView;

  @NonNull
  public final TextView statsServerNameTextView;

  @NonNull
  public final TextView statsTime;

  @NonNull
  public final TextView statsUpload;

  @NonNull
  public final ImageView statsUploadIcon;

  /**
   * The only nullable field: it is null when the inflated layout lacks R.id.textView, and bind
   * does not reject that case.
   */
  @Nullable
  public final TextView textView;

  private ContentStatsBinding(@NonNull RelativeLayout rootView, @NonNull LineChart chart1,
      @NonNull MaterialCardView statsDisplaydatalayout, @NonNull TextView statsDownload,
      @NonNull ImageView statsDownloadIcon, @NonNull ImageView statsFlagImageView,
      @NonNull ConstraintLayout statsLocationlayout, @NonNull TextView statsServerIpTextView,
      @NonNull TextView statsServerNameTextView, @NonNull TextView statsTime,
      @NonNull TextView statsUpload, @NonNull ImageView statsUploadIcon, @Nullable TextView textView) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.statsDisplaydatalayout = statsDisplaydatalayout;
    this.statsDownload = statsDownload;
    this.statsDownloadIcon = statsDownloadIcon;
    this.statsFlagImageView = statsFlagImageView;
    this.statsLocationlayout = statsLocationlayout;
    this.statsServerIpTextView = statsServerIpTextView;
    this.statsServerNameTextView = statsServerNameTextView;
    this.statsTime = statsTime;
    this.statsUpload = statsUpload;
    this.statsUploadIcon = statsUploadIcon;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view manually, so bind always gets the content_stats
    // root itself, not the parent.
    View root = inflater.inflate(R.layout.content_stats, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentStatsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps the ID of the last lookup in id. For example, if chart1 exists but
    // stats_displaydatalayout is absent, id still holds R.id.stats_displaydatalayout when the
    // break fires. The exception then names that view, and no later lookups run.
    missingId: {
      id = R.id.chart1;
      LineChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.stats_displaydatalayout;
      MaterialCardView statsDisplaydatalayout = ViewBindings.findChildViewById(rootView, id);
      if (statsDisplaydatalayout == null) {
        break missingId;
      }

      // When several views are missing, only the first in this order is reported, so restoring one
      // may expose the next on the following run.
      id = R.id.stats_download;
      TextView statsDownload = ViewBindings.findChildViewById(rootView, id);
      if (statsDownload == null) {
        break missingId;
      }

      id = R.id.stats_download_icon;
      ImageView statsDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (statsDownloadIcon == null) {
        break missingId;
      }

      id = R.id.stats_flag_image_view;
      ImageView statsFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (statsFlagImageView == null) {
        break missingId;
      }

      id = R.id.stats_locationlayout;
      ConstraintLayout statsLocationlayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLocationlayout == null) {
        break missingId;
      }

      id = R.id.stats_server_ip_text_view;
      TextView statsServerIpTextView = ViewBindings.findChildViewById(rootView, id);
      if (statsServerIpTextView == null) {
        break missingId;
      }

      id = R.id.stats_server_name_text_view;
      TextView statsServerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (statsServerNameTextView == null) {
        break missingId;
      }

      id = R.id.stats_time;
      TextView statsTime = ViewBindings.findChildViewById(rootView, id);
      if (statsTime == null) {
        break missingId;
      }

      id = R.id.stats_upload;
      TextView statsUpload = ViewBindings.findChildViewById(rootView, id);
      if (statsUpload == null) {
        break missingId;
      }

      id = R.id.stats_upload_icon;
      ImageView statsUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (statsUploadIcon == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);

      // The cast expects the layout root to be a RelativeLayout; any other root type fails with a
      // ClassCastException rather than the missing-ID error.
      return new ContentStatsBinding((RelativeLayout) rootView, chart1, statsDisplaydatalayout,
          statsDownload, statsDownloadIcon, statsFlagImageView, statsLocationlayout,
          statsServerIpTextView, statsServerNameTextView, statsTime, statsUpload, statsUploadIcon,
          textView);
    }
    // The numeric ID left by the failed lookup is turned into its full resource name, so the
    // message reads like "Missing required view with ID: com.jalvonia.android:id/stats_time" and
    // matches the error ActivityStatsBinding raises.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
