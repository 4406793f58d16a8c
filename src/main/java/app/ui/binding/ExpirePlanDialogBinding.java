/*
 * Gives typed access to the ten child views of dialog_expire_plan_tv: one MaterialButton, two
 * ImageViews and seven TextViews. Callers either inflate the layout, which delegates to bind, or
 * bind a tree that is already inflated. bind resolves each child by ID in field order and stops at
 * the first one missing, reporting its resource name in a NullPointerException. Otherwise it casts
 * the root to ConstraintLayout and stores every view in a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

/** Layout resource dialog_expire_plan_tv. */
public final class ExpirePlanDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBecomePremium;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvGetTraffic;

  @NonNull
  public final TextView tvGuaranteedAccess;

  @NonNull
  public final TextView tvMoneyBack;

  @NonNull
  public final TextView tvQuota;

  @NonNull
  public final TextView tvTraffic;

  @NonNull
  public final TextView tvUnblockMedia;

  @NonNull
  public final TextView tvUnlimitedData;

  public ExpirePlanDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBecomePremium, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull TextView tvGetTraffic,
      @NonNull TextView tvGuaranteedAccess, @NonNull TextView tvMoneyBack, @NonNull TextView tvQuota,
      @NonNull TextView tvTraffic, @NonNull TextView tvUnblockMedia,
      @NonNull TextView tvUnlimitedData) {
    this.rootView = rootView;
    this.btnBecomePremium = btnBecomePremium;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.tvGetTraffic = tvGetTraffic;
    this.tvGuaranteedAccess = tvGuaranteedAccess;
    this.tvMoneyBack = tvMoneyBack;
    this.tvQuota = tvQuota;
    this.tvTraffic = tvTraffic;
    this.tvUnblockMedia = tvUnblockMedia;
    this.tvUnlimitedData = tvUnlimitedData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpirePlanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is inflated without container layout parameters
    // and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpirePlanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, which keeps the return
    // value the layout root that bind expects. Attaching needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_expire_plan_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpirePlanDialogBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the ID of the first missing view.
    int id;
    // Lookups run in the same order as the constructor arguments. Each one sets id before
    // searching, so the failure path knows which view was missing.
    missingId: {
      id = ViewIds.btnBecomePremium;
      MaterialButton btnBecomePremium = ViewBindings.findChildViewById(rootView, id);
      if (btnBecomePremium == null) {
        break missingId;
      }

      id = ViewIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.tvGetTraffic;
      TextView tvGetTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTraffic == null) {
        break missingId;
      }

      id = ViewIds.tvGuaranteedAccess;
      TextView tvGuaranteedAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvGuaranteedAccess == null) {
        break missingId;
      }

      id = ViewIds.tvMoneyBack;
      TextView tvMoneyBack = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyBack == null) {
        break missingId;
      }

      id = ViewIds.tvQuota;
      TextView tvQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvQuota == null) {
        break missingId;
      }

      id = ViewIds.tvTraffic;
      TextView tvTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvTraffic == null) {
        break missingId;
      }

      id = ViewIds.tvUnblockMedia;
      TextView tvUnblockMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvUnblockMedia == null) {
        break missingId;
      }

      id = ViewIds.tvUnlimitedData;
      TextView tvUnlimitedData = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimitedData == null) {
        break missingId;
      }

      // The root cast happens only here, after all ten lookups, so a root of another type throws
      // ClassCastException even when every child was found.
      return new ExpirePlanDialogBinding((ConstraintLayout) rootView, btnBecomePremium, ivBack,
          ivBackground, tvGetTraffic, tvGuaranteedAccess, tvMoneyBack, tvQuota, tvTraffic,
          tvUnblockMedia, tvUnlimitedData);
    }
    // For instance, if the button and both images are found but tvGetTraffic is not, id equals
    // ViewIds.tvGetTraffic and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
