/*
 * Builds and holds the views of the main screen layout R.layout.content_main. inflate creates the
 * tree and hands it to bind; bind looks up each child by id, and the private constructor stores
 * the results in final fields. Four views are required: home_select_layout, main_flag_image_view,
 * main_location_text_view and main_progress; bind throws if any of them is absent. Every other
 * view is optional and is stored as null when the inflated tree lacks it, so callers must
 * null-check those fields before use. Unlike the other bindings, the root is kept as a plain View
 * and is never cast.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.jalvonia.android.R;
import com.jalvonia.android.util.DownBanner;

public final class ContentMainBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind never casts it, so a root of any view type is accepted.
   */
  @NonNull
  private final View rootView;

  /**
   * Fields marked Nullable hold null whenever bind did not find that id in the tree; only the four
   * NonNull view fields are guaranteed present.
   */
  @Nullable
  public final CircularProgressIndicator bgButtonProgressBar;

  @Nullable
  public final CircularProgressIndicator bgProgressBar;

  @Nullable
  public final ImageView bottonBgImageView;

  @Nullable
  public final MaterialButton connectButton;

  @Nullable
  public final CircularProgressIndicator connectingProgressBar;

  @Nullable
  public final FrameLayout dataModeFragment;

  @Nullable
  public final ImageView dotsMapsImageView;

  @Nullable
  public final DownBanner downBannerView;

  @Nullable
  public final TextView durationTime;

  @Nullable
  public final TextView durationTimeTextView;

  @Nullable
  public final Guideline endBannerGuideline;

  @Nullable
  public final Guideline endConnectionCardGuideline;

  @Nullable
  public final FrameLayout frameContainer;

  @Nullable
  public final Guideline freeBannerGuideline;

  @Nullable
  public final Guideline hCenterButtonGuideline;

  /**
   * Required: bind throws if this id is not found, so the field is never null.
   */
  @NonNull
  public final View homeSelectLayout;

  @Nullable
  public final View imgLine1;

  @Nullable
  public final View imgLine2;

  @Nullable
  public final TextView ipAddressTextView;

  @Nullable
  public final TextView ipTextView;

  @Nullable
  public final LinearLayout layoutTime;

  @Nullable
  public final LinearLayout linearLayout2;

  @Nullable
  public final LinearLayout linearLayout3;

  /**
   * Required, like homeSelectLayout, mainLocationTextView and mainProgress; a binding cannot be
   * built without it.
   */
  @NonNull
  public final ImageView mainFlagImageView;

  @Nullable
  public final RelativeLayout mainForm;

  @NonNull
  public final TextView mainLocationTextView;

  @NonNull
  public final ProgressBar mainProgress;

  @Nullable
  public final MaterialButton mbArrow;

  @Nullable
  public final Guideline serversGuideline;

  @Nullable
  public final ImageView shieldImageView;

  @Nullable
  public final Guideline startBannerGuideline;

  @Nullable
  public final Guideline startConnectionCardGuideline;

  @Nullable
  public final TextView statusConnectingTextView;

  @Nullable
  public final Guideline vCenterButtonGuideline;

  /**
   * Arguments arrive in the same order as the fields; optional ones may be null, and the four
   * NonNull ones are already checked by bind.
   */
  private ContentMainBinding(@NonNull View rootView,
      @Nullable CircularProgressIndicator bgButtonProgressBar,
      @Nullable CircularProgressIndicator bgProgressBar, @Nullable ImageView bottonBgImageView,
      @Nullable MaterialButton connectButton,
      @Nullable CircularProgressIndicator connectingProgressBar,
      @Nullable FrameLayout dataModeFragment, @Nullable ImageView dotsMapsImageView,
      @Nullable DownBanner downBannerView, @Nullable TextView durationTime,
      @Nullable TextView durationTimeTextView, @Nullable Guideline endBannerGuideline,
      @Nullable Guideline endConnectionCardGuideline, @Nullable FrameLayout frameContainer,
      @Nullable Guideline freeBannerGuideline, @Nullable Guideline hCenterButtonGuideline,
      @NonNull View homeSelectLayout, @Nullable View imgLine1, @Nullable View imgLine2,
      @Nullable TextView ipAddressTextView, @Nullable TextView ipTextView,
      @Nullable LinearLayout layoutTime, @Nullable LinearLayout linearLayout2,
      @Nullable LinearLayout linearLayout3, @NonNull ImageView mainFlagImageView,
      @Nullable RelativeLayout mainForm, @NonNull TextView mainLocationTextView,
      @NonNull ProgressBar mainProgress, @Nullable MaterialButton mbArrow,
      @Nullable Guideline serversGuideline, @Nullable ImageView shieldImageView,
      @Nullable Guideline startBannerGuideline, @Nullable Guideline startConnectionCardGuideline,
      @Nullable TextView statusConnectingTextView, @Nullable Guideline vCenterButtonGuideline) {
    this.rootView = rootView;
    this.bgButtonProgressBar = bgButtonProgressBar;
    this.bgProgressBar = bgProgressBar;
    this.bottonBgImageView = bottonBgImageView;
    this.connectButton = connectButton;
    this.connectingProgressBar = connectingProgressBar;
    this.dataModeFragment = dataModeFragment;
    this.dotsMapsImageView = dotsMapsImageView;
    this.downBannerView = downBannerView;
    this.durationTime = durationTime;
    this.durationTimeTextView = durationTimeTextView;
    this.endBannerGuideline = endBannerGuideline;
    this.endConnectionCardGuideline = endConnectionCardGuideline;
    this.frameContainer = frameContainer;
    this.freeBannerGuideline = freeBannerGuideline;
    this.hCenterButtonGuideline = hCenterButtonGuideline;
    this.homeSelectLayout = homeSelectLayout;
    this.imgLine1 = imgLine1;
    this.imgLine2 = imgLine2;
    this.ipAddressTextView = ipAddressTextView;
    this.ipTextView = ipTextView;
    this.layoutTime = layoutTime;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.mainFlagImageView = mainFlagImageView;
    this.mainForm = mainForm;
    this.mainLocationTextView = mainLocationTextView;
    this.mainProgress = mainProgress;
    this.mbArrow = mbArrow;
    this.serversGuideline = serversGuideline;
    this.shieldImageView = shieldImageView;
    this.startBannerGuideline = startBannerGuideline;
    this.startConnectionCardGuideline = startConnectionCardGuideline;
    this.statusConnectingTextView = statusConnectingTextView;
    this.vCenterButtonGuideline = vCenterButtonGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so the inflater can create matching layout params for the root;
    // attaching is done separately below. A true attachToParent with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing;
    // the other views are optional and may be null.
    int id;
    missingId: {
      // id is reassigned before every lookup, optional ones included, but it is read only after a
      // break; since breaks follow only the four required checks, the name in the exception always
      // belongs to one of those four.
      id = R.id.bgButtonProgressBar;
      CircularProgressIndicator bgButtonProgressBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bgProgressBar;
      CircularProgressIndicator bgProgressBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bottonBgImageView;
      ImageView bottonBgImageView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.connectButton;
      MaterialButton connectButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.connectingProgressBar;
      CircularProgressIndicator connectingProgressBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.data_mode_fragment;
      FrameLayout dataModeFragment = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dotsMapsImageView;
      ImageView dotsMapsImageView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.downBannerView;
      // A DownBanner is looked up like any other view and is null when the tree has no
      // downBannerView id.
      DownBanner downBannerView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duration_time;
      TextView durationTime = ViewBindings.findChildViewById(rootView, id);

      id = R.id.durationTimeTextView;
      TextView durationTimeTextView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.endBannerGuideline;
      Guideline endBannerGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.endConnectionCardGuideline;
      Guideline endConnectionCardGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.freeBannerGuideline;
      Guideline freeBannerGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.hCenterButtonGuideline;
      Guideline hCenterButtonGuideline = ViewBindings.findChildViewById(rootView, id);

      // First required view: if it is missing, bind throws before looking up any of the remaining
      // views.
      id = R.id.home_select_layout;
      View homeSelectLayout = ViewBindings.findChildViewById(rootView, id);
      // Only the required views have a null check; for example, when data_mode_fragment is absent,
      // dataModeFragment is just null, but an absent home_select_layout makes the whole bind fail.
      if (homeSelectLayout == null) {
        break missingId;
      }

      id = R.id.img_line1;
      View imgLine1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.img_line2;
      View imgLine2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ipAddressTextView;
      TextView ipAddressTextView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ipTextView;
      TextView ipTextView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.main_flag_image_view;
      ImageView mainFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainFlagImageView == null) {
        break missingId;
      }

      id = R.id.main_form;
      RelativeLayout mainForm = ViewBindings.findChildViewById(rootView, id);

      // Required: with main_flag_image_view found but this id absent, the exception names
      // main_location_text_view, and main_progress is never looked up.
      id = R.id.main_location_text_view;
      TextView mainLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainLocationTextView == null) {
        break missingId;
      }

      // Last required view; all the lookups after it are optional, so once this succeeds the
      // binding will be built.
      id = R.id.main_progress;
      ProgressBar mainProgress = ViewBindings.findChildViewById(rootView, id);
      if (mainProgress == null) {
        break missingId;
      }

      id = R.id.mbArrow;
      MaterialButton mbArrow = ViewBindings.findChildViewById(rootView, id);

      id = R.id.serversGuideline;
      Guideline serversGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.shieldImageView;
      ImageView shieldImageView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.startBannerGuideline;
      Guideline startBannerGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.startConnectionCardGuideline;
      Guideline startConnectionCardGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.statusConnectingTextView;
      TextView statusConnectingTextView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.vCenterButtonGuideline;
      Guideline vCenterButtonGuideline = ViewBindings.findChildViewById(rootView, id);

      // Reached only when all four required views were found; optional views that were not found
      // are passed as null.
      return new ContentMainBinding(rootView, bgButtonProgressBar, bgProgressBar, bottonBgImageView,
          connectButton, connectingProgressBar, dataModeFragment, dotsMapsImageView, downBannerView,
          durationTime, durationTimeTextView, endBannerGuideline, endConnectionCardGuideline,
          frameContainer, freeBannerGuideline, hCenterButtonGuideline, homeSelectLayout, imgLine1,
          imgLine2, ipAddressTextView, ipTextView, layoutTime, linearLayout2, linearLayout3,
          mainFlagImageView, mainForm, mainLocationTextView, mainProgress, mbArrow, serversGuideline,
          shieldImageView, startBannerGuideline, startConnectionCardGuideline,
          statusConnectingTextView, vCenterButtonGuideline);
    }
    // Only a break reaches this line, so id still holds the id of the missing required view, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
