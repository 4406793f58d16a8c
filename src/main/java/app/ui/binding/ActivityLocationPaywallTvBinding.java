/*
 * Binds the view tree of a second layout the same way. inflate produces a ConstraintLayout root,
 * and bind finds ten required children by id, casts each to ImageView or TextView and passes them
 * with the root to the constructor. The result is a set of final references with no other state.
 * The first child not found ends binding with a NullPointerException that names its resource
 * entry; a wrong widget type ends it with a ClassCastException.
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

import app.res.LayoutIds;
import app.res.ViewIds;
import views.ViewLookup;

public final class ActivityLocationPaywallTvBinding implements ViewBinding {
  /**
   * Top-level view of the layout, equal to what getRoot returns; it comes from casting the view
   * given to bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvInstructionBuy;

  @NonNull
  public final TextView tvInstructionTitle;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRestorePurchase;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns arguments as given; they are guaranteed non-null only when the object comes from bind.
   */
  public ActivityLocationPaywallTvBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackground, @NonNull ImageView ivFlag,
      @NonNull ImageView ivQrCode, @NonNull TextView tvInstructionBuy,
      @NonNull TextView tvInstructionTitle, @NonNull TextView tvPrivacy,
      @NonNull TextView tvRestorePurchase, @NonNull TextView tvTerms, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivFlag = ivFlag;
    this.ivQrCode = ivQrCode;
    this.tvInstructionBuy = tvInstructionBuy;
    this.tvInstructionTitle = tvInstructionTitle;
    this.tvPrivacy = tvPrivacy;
    this.tvRestorePurchase = tvRestorePurchase;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * No parent is given, so the root is built without a parent's layout params and is left
   * unattached.
   */
  @NonNull
  public static ActivityLocationPaywallTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPaywallTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the view is added by hand below, which
    // keeps attaching to a single addView call.
    View root = inflater.inflate(LayoutIds.activity_location_paywall_tv, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, the four ImageViews before the six TextViews; only the first
   * absent one is reported, even when several are absent.
   */
  @NonNull
  public static ActivityLocationPaywallTvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so leaving the labeled block leaves id pointing at
      // the view that was not found.
      id = ViewIds.ivBack;
      ImageView ivBack = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ivBackground;
      ImageView ivBackground = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.ivFlag;
      ImageView ivFlag = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = ViewIds.ivQrCode;
      ImageView ivQrCode = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = ViewIds.tvInstructionBuy;
      TextView tvInstructionBuy = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvInstructionBuy == null) {
        break missingId;
      }

      id = ViewIds.tvInstructionTitle;
      TextView tvInstructionTitle = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvInstructionTitle == null) {
        break missingId;
      }

      id = ViewIds.tvPrivacy;
      TextView tvPrivacy = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = ViewIds.tvRestorePurchase;
      TextView tvRestorePurchase = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvRestorePurchase == null) {
        break missingId;
      }

      id = ViewIds.tvTerms;
      TextView tvTerms = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Example: if only tvTitle is absent, all nine earlier checks pass, id becomes
      // ViewIds.tvTitle, and the thrown message ends with tvTitle's resource entry name.
      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is the last step, so a tree whose children all exist but whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityLocationPaywallTvBinding((ConstraintLayout) rootView, ivBack, ivBackground,
          ivFlag, ivQrCode, tvInstructionBuy, tvInstructionTitle, tvPrivacy, tvRestorePurchase,
          tvTerms, tvTitle);
    }
    // Reached only through a break; on success the return inside the block has already left the
    // method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
