/*
 * Binds the paywall layout to an object holding its root ConstraintLayout and ten typed child
 * references: two buttons, two images, an inner ConstraintLayout and five text views. Callers
 * inflate through either inflate overload, and both end in bind. bind resolves children by id one
 * after another and stops at the first null result. A complete set yields an immutable binding. A
 * gap throws a NullPointerException carrying the resource name of the id that failed.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import views.ViewFinder;

/**
 * Implements ViewBinding; getRoot exposes the same object stored in rootView, so both paths reach
 * one view.
 */
public final class ActivityCybermondayPaywallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  /**
   * Typed as MaterialButton, so bind needs the view under ViewIds.btnGetGift to be of that kind.
   */
  @NonNull
  public final MaterialButton btnGetGift;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivShield;

  /**
   * Filled from the view under ViewIds.main, not an id matching the field name, so a missing one
   * is reported under that resource name.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTitleCyber;

  @NonNull
  public final TextView tvTitleMonday;

  public ActivityCybermondayPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull MaterialButton btnGetGift, @NonNull ImageView ivBackground,
      @NonNull ImageView ivShield, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView tvDiscount, @NonNull TextView tvOff, @NonNull TextView tvPercent,
      @NonNull TextView tvTitleCyber, @NonNull TextView tvTitleMonday) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGetGift = btnGetGift;
    this.ivBackground = ivBackground;
    this.ivShield = ivShield;
    this.mainLayout = mainLayout;
    this.tvDiscount = tvDiscount;
    this.tvOff = tvOff;
    this.tvPercent = tvPercent;
    this.tvTitleCyber = tvTitleCyber;
    this.tvTitleMonday = tvTitleMonday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCybermondayPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root that the caller must
    // place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCybermondayPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call; a true attachToParent is honoured by the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_cybermonday_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCybermondayPaywallBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set for the error message.
    int id;
    // The ten lookups run in the order written; example: if btnClose through tvPercent resolve but
    // tvTitleCyber does not, id is ViewIds.tvTitleCyber and tvTitleMonday is never looked up.
    missingId: {
      id = ViewIds.btnClose;
      Button btnClose = ViewFinder.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.btnGetGift;
      MaterialButton btnGetGift = ViewFinder.findChildViewById(rootView, id);
      if (btnGetGift == null) {
        break missingId;
      }

      id = ViewIds.ivBackground;
      ImageView ivBackground = ViewFinder.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.ivShield;
      ImageView ivShield = ViewFinder.findChildViewById(rootView, id);
      if (ivShield == null) {
        break missingId;
      }

      // The id used here differs from the field name mainLayout, which matters when searching
      // error messages or layouts.
      id = ViewIds.main;
      ConstraintLayout mainLayout = ViewFinder.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ViewIds.tvDiscount;
      TextView tvDiscount = ViewFinder.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = ViewIds.tvOff;
      TextView tvOff = ViewFinder.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = ViewIds.tvPercent;
      TextView tvPercent = ViewFinder.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = ViewIds.tvTitleCyber;
      TextView tvTitleCyber = ViewFinder.findChildViewById(rootView, id);
      if (tvTitleCyber == null) {
        break missingId;
      }

      id = ViewIds.tvTitleMonday;
      TextView tvTitleMonday = ViewFinder.findChildViewById(rootView, id);
      if (tvTitleMonday == null) {
        break missingId;
      }

      // Casts the root itself, which must be a ConstraintLayout or a ClassCastException is thrown
      // even though all ten children were found.
      return new ActivityCybermondayPaywallBinding((ConstraintLayout) rootView, btnClose, btnGetGift,
          ivBackground, ivShield, mainLayout, tvDiscount, tvOff, tvPercent, tvTitleCyber,
          tvTitleMonday);
    }
    // Only the break path reaches this, so id names the first absent view; the message is the
    // fixed prefix followed by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
