/*
 * Binds the expired-plan dialog layout to typed references for its premium button, two images and
 * seven text views. The only entry point for inflating is the three-argument inflate, which passes
 * the new root to bind. bind looks up the ten children by id in a fixed order. It builds an
 * immutable binding when all exist and otherwise throws a NullPointerException with the first
 * missing id's resource name.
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

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import views.ViewFinder;

/**
 * Implements ViewBinding with a ConstraintLayout root; all view fields are final and non-null once
 * constructed.
 */
public final class DialogExpirePlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton, so the view under ViewIds.btnBecomePremium must be one for bind to
   * succeed.
   */
  @NonNull
  public final MaterialButton btnBecomePremium;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivClose;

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

  public DialogExpirePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBecomePremium, @NonNull ImageView ivBackground,
      @NonNull ImageView ivClose, @NonNull TextView tvGetTraffic,
      @NonNull TextView tvGuaranteedAccess, @NonNull TextView tvMoneyBack,
      @NonNull TextView tvQuota, @NonNull TextView tvTraffic, @NonNull TextView tvUnblockMedia,
      @NonNull TextView tvUnlimitedData) {
    this.rootView = rootView;
    this.btnBecomePremium = btnBecomePremium;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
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

  /**
   * Callers must always choose parent and attach flag, since this class offers no single-argument
   * overload; a null parent is accepted only with attachToParent false.
   */
  @NonNull
  public static DialogExpirePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater only takes layout params from parent; attaching, when
    // requested, happens through addView below.
    View root = inflater.inflate(LayoutIds.dialog_expire_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpirePlanBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set for the error message.
    int id;
    // Lookups stop at the first null; example: if btnBecomePremium, ivBackground and ivClose
    // resolve but tvGetTraffic does not, id is ViewIds.tvGetTraffic and the six later text views
    // are skipped.
    missingId: {
      id = ViewIds.btnBecomePremium;
      MaterialButton btnBecomePremium = ViewFinder.findChildViewById(rootView, id);
      if (btnBecomePremium == null) {
        break missingId;
      }

      id = ViewIds.ivBackground;
      ImageView ivBackground = ViewFinder.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      ImageView ivClose = ViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tvGetTraffic;
      TextView tvGetTraffic = ViewFinder.findChildViewById(rootView, id);
      if (tvGetTraffic == null) {
        break missingId;
      }

      id = ViewIds.tvGuaranteedAccess;
      TextView tvGuaranteedAccess = ViewFinder.findChildViewById(rootView, id);
      if (tvGuaranteedAccess == null) {
        break missingId;
      }

      id = ViewIds.tvMoneyBack;
      TextView tvMoneyBack = ViewFinder.findChildViewById(rootView, id);
      if (tvMoneyBack == null) {
        break missingId;
      }

      id = ViewIds.tvQuota;
      TextView tvQuota = ViewFinder.findChildViewById(rootView, id);
      if (tvQuota == null) {
        break missingId;
      }

      id = ViewIds.tvTraffic;
      TextView tvTraffic = ViewFinder.findChildViewById(rootView, id);
      if (tvTraffic == null) {
        break missingId;
      }

      id = ViewIds.tvUnblockMedia;
      TextView tvUnblockMedia = ViewFinder.findChildViewById(rootView, id);
      if (tvUnblockMedia == null) {
        break missingId;
      }

      id = ViewIds.tvUnlimitedData;
      TextView tvUnlimitedData = ViewFinder.findChildViewById(rootView, id);
      if (tvUnlimitedData == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all ten lookups have succeeded.
      return new DialogExpirePlanBinding((ConstraintLayout) rootView, btnBecomePremium,
          ivBackground, ivClose, tvGetTraffic, tvGuaranteedAccess, tvMoneyBack, tvQuota, tvTraffic,
          tvUnblockMedia, tvUnlimitedData);
    }
    // Only the break path arrives here, so id is the first unresolved child and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
