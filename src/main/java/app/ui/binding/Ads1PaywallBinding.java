/*
 * Wraps one inflated layout tree in an object with one final field per required view, so callers
 * reach those views without their own id lookups. inflate builds the tree from
 * LayoutIds.activity_ads1_paywall, optionally adds it to a parent, and passes the root to bind.
 * bind looks up each child by its ViewIds entry in a fixed order and calls the constructor only
 * when all of them are present. If any lookup gives null, bind stops at that view and throws a
 * NullPointerException that names it. The object keeps no other state; the views it holds are its
 * only link to the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.res.LayoutIds;
import app.res.ViewIds;
import util.ViewLookup;

public final class Ads1PaywallBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind gets it by casting the view it is given, not by
   * an id lookup.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Guideline bottomBodyGuideline;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final MaterialButton btnStartTrial;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clPlan;

  @NonNull
  public final MaterialCardView cvPlan;

  @NonNull
  public final Guideline endBodyGuideline;

  @NonNull
  public final ImageView ivConnection;

  @NonNull
  public final ImageView ivGlobe;

  @NonNull
  public final ImageView ivShield;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final ImageView ivStreaming;

  /**
   * A child ConstraintLayout found by id under the root, distinct from rootView; like every other
   * field here it is required, so bind fails if it is absent.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final Guideline topBodyGuideline;

  @NonNull
  public final TextView tvBestEncryption;

  @NonNull
  public final TextView tvConnection;

  @NonNull
  public final TextView tvGetAllFeatures;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLocations;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPlanPrice;

  @NonNull
  public final TextView tvRestorePurchase;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStreaming;

  @NonNull
  public final TextView tvSubscriptionDescription;

  @NonNull
  public final TextView tvTitle;

  public Ads1PaywallBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bottomBodyGuideline, @NonNull Button btnClose,
      @NonNull MaterialButton btnStartTrial, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clPlan, @NonNull MaterialCardView cvPlan,
      @NonNull Guideline endBodyGuideline, @NonNull ImageView ivConnection,
      @NonNull ImageView ivGlobe, @NonNull ImageView ivShield, @NonNull ImageView ivSpeed,
      @NonNull ImageView ivStreaming, @NonNull ConstraintLayout main,
      @NonNull Guideline startBodyGuideline, @NonNull Guideline topBodyGuideline,
      @NonNull TextView tvBestEncryption, @NonNull TextView tvConnection,
      @NonNull TextView tvGetAllFeatures, @NonNull TextView tvInfo, @NonNull TextView tvLocations,
      @NonNull TextView tvPlanName, @NonNull TextView tvPlanPrice,
      @NonNull TextView tvRestorePurchase, @NonNull TextView tvSpeed,
      @NonNull TextView tvStreaming, @NonNull TextView tvSubscriptionDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBodyGuideline = bottomBodyGuideline;
    this.btnClose = btnClose;
    this.btnStartTrial = btnStartTrial;
    this.clContent = clContent;
    this.clPlan = clPlan;
    this.cvPlan = cvPlan;
    this.endBodyGuideline = endBodyGuideline;
    this.ivConnection = ivConnection;
    this.ivGlobe = ivGlobe;
    this.ivShield = ivShield;
    this.ivSpeed = ivSpeed;
    this.ivStreaming = ivStreaming;
    this.main = main;
    this.startBodyGuideline = startBodyGuideline;
    this.topBodyGuideline = topBodyGuideline;
    this.tvBestEncryption = tvBestEncryption;
    this.tvConnection = tvConnection;
    this.tvGetAllFeatures = tvGetAllFeatures;
    this.tvInfo = tvInfo;
    this.tvLocations = tvLocations;
    this.tvPlanName = tvPlanName;
    this.tvPlanPrice = tvPlanPrice;
    this.tvRestorePurchase = tvRestorePurchase;
    this.tvSpeed = tvSpeed;
    this.tvStreaming = tvStreaming;
    this.tvSubscriptionDescription = tvSubscriptionDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns CoordinatorLayout rather than the View declared by ViewBinding.getRoot, so callers can
   * use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container;
   * whoever adds it later must supply them.
   */
  @NonNull
  public static Ads1PaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout attributes become params for that
   * parent; attach is false there and done by hand below, so the view handed to bind is always the
   * layout root and never the parent.
   */
  @NonNull
  public static Ads1PaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_ads1_paywall, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a child is missing the root is still inside
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected ids, such as a root inflated elsewhere.
   * Each lookup result is cast to its declared type, so a view that has a matching id but a
   * different class raises ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static Ads1PaywallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every successful path returns inside this labeled block, so control leaves it only through a
    // break, and id then still holds the id of the lookup that returned null. Example: if
    // bottomBodyGuideline and btnClose exist but btnStartTrial does not, id equals
    // ViewIds.btnStartTrial when the message below is built.
    missingId: {
      id = ViewIds.bottomBodyGuideline;
      Guideline bottomBodyGuideline = (Guideline) ViewLookup.findChildViewById(rootView, id);
      if (bottomBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.btnClose;
      Button btnClose = (Button) ViewLookup.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.btnStartTrial;
      MaterialButton btnStartTrial = (MaterialButton) ViewLookup.findChildViewById(rootView, id);
      if (btnStartTrial == null) {
        break missingId;
      }

      id = ViewIds.clContent;
      ConstraintLayout clContent = (ConstraintLayout) ViewLookup.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = ViewIds.clPlan;
      ConstraintLayout clPlan = (ConstraintLayout) ViewLookup.findChildViewById(rootView, id);
      if (clPlan == null) {
        break missingId;
      }

      id = ViewIds.cvPlan;
      MaterialCardView cvPlan = (MaterialCardView) ViewLookup.findChildViewById(rootView, id);
      if (cvPlan == null) {
        break missingId;
      }

      id = ViewIds.endBodyGuideline;
      Guideline endBodyGuideline = (Guideline) ViewLookup.findChildViewById(rootView, id);
      if (endBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.ivConnection;
      ImageView ivConnection = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivConnection == null) {
        break missingId;
      }

      id = ViewIds.ivGlobe;
      ImageView ivGlobe = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivGlobe == null) {
        break missingId;
      }

      id = ViewIds.ivShield;
      ImageView ivShield = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivShield == null) {
        break missingId;
      }

      id = ViewIds.ivSpeed;
      ImageView ivSpeed = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = ViewIds.ivStreaming;
      ImageView ivStreaming = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivStreaming == null) {
        break missingId;
      }

      id = ViewIds.main;
      ConstraintLayout main = (ConstraintLayout) ViewLookup.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = ViewIds.startBodyGuideline;
      Guideline startBodyGuideline = (Guideline) ViewLookup.findChildViewById(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.topBodyGuideline;
      Guideline topBodyGuideline = (Guideline) ViewLookup.findChildViewById(rootView, id);
      if (topBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.tvBestEncryption;
      TextView tvBestEncryption = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvBestEncryption == null) {
        break missingId;
      }

      id = ViewIds.tvConnection;
      TextView tvConnection = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvConnection == null) {
        break missingId;
      }

      id = ViewIds.tvGetAllFeatures;
      TextView tvGetAllFeatures = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvGetAllFeatures == null) {
        break missingId;
      }

      id = ViewIds.tvInfo;
      TextView tvInfo = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = ViewIds.tvLocations;
      TextView tvLocations = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvLocations == null) {
        break missingId;
      }

      id = ViewIds.tvPlanName;
      TextView tvPlanName = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = ViewIds.tvPlanPrice;
      TextView tvPlanPrice = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvPlanPrice == null) {
        break missingId;
      }

      id = ViewIds.tvRestorePurchase;
      TextView tvRestorePurchase = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvRestorePurchase == null) {
        break missingId;
      }

      id = ViewIds.tvSpeed;
      TextView tvSpeed = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = ViewIds.tvStreaming;
      TextView tvStreaming = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvStreaming == null) {
        break missingId;
      }

      id = ViewIds.tvSubscriptionDescription;
      TextView tvSubscriptionDescription = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvSubscriptionDescription == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a CoordinatorLayout fails with
      // ClassCastException only after every child has been found.
      return new Ads1PaywallBinding((CoordinatorLayout) rootView, bottomBodyGuideline, btnClose,
          btnStartTrial, clContent, clPlan, cvPlan, endBodyGuideline, ivConnection, ivGlobe,
          ivShield, ivSpeed, ivStreaming, main, startBodyGuideline, topBodyGuideline,
          tvBestEncryption, tvConnection, tvGetAllFeatures, tvInfo, tvLocations, tvPlanName,
          tvPlanPrice, tvRestorePurchase, tvSpeed, tvStreaming, tvSubscriptionDescription, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need not declare or catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
