/*
 * Binds dialog_limit_off, whose layout holds two MaterialButtons, two ConstraintLayout groups, a
 * background image, fourteen TextViews and a divider. The text views include day, hour, minute and
 * second values, each with a title view. inflate builds the tree and passes the root to bind,
 * which resolves twenty children by ID in a fixed order and casts the root itself into
 * flContainer. The first missing child ends the lookup with a NullPointerException naming it;
 * otherwise every view lands in a final field.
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

/** Layout resource dialog_limit_off. */
public final class LimitOffDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBecomePremium;

  @NonNull
  public final MaterialButton btnWatchAd;

  @NonNull
  public final ConstraintLayout clPremium;

  @NonNull
  public final ConstraintLayout clWatchAd;

  /**
   * Not a looked-up child: bind stores the cast root here, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDaysTitle;

  @NonNull
  public final TextView tvGetData;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvHoursTitle;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvMinTitle;

  @NonNull
  public final TextView tvMoneyBack;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvQuota;

  @NonNull
  public final TextView tvSec;

  @NonNull
  public final TextView tvSecTitle;

  @NonNull
  public final TextView tvTraffic;

  @NonNull
  public final TextView tvWatchAd;

  @NonNull
  public final View vDivider;

  /**
   * The parameter order puts flContainer before clPremium and clWatchAd, unlike the field
   * declarations. bind passes its arguments in this parameter order, so any added view has to line
   * up in both places.
   */
  public LimitOffDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBecomePremium, @NonNull MaterialButton btnWatchAd,
      @NonNull ConstraintLayout flContainer, @NonNull ConstraintLayout clPremium,
      @NonNull ConstraintLayout clWatchAd, @NonNull ImageView ivBackground,
      @NonNull TextView tvDays, @NonNull TextView tvDaysTitle, @NonNull TextView tvGetData,
      @NonNull TextView tvHours, @NonNull TextView tvHoursTitle, @NonNull TextView tvMin,
      @NonNull TextView tvMinTitle, @NonNull TextView tvMoneyBack, @NonNull TextView tvOr,
      @NonNull TextView tvQuota, @NonNull TextView tvSec, @NonNull TextView tvSecTitle,
      @NonNull TextView tvTraffic, @NonNull TextView tvWatchAd, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnBecomePremium = btnBecomePremium;
    this.btnWatchAd = btnWatchAd;
    this.flContainer = flContainer;
    this.clPremium = clPremium;
    this.clWatchAd = clWatchAd;
    this.ivBackground = ivBackground;
    this.tvDays = tvDays;
    this.tvDaysTitle = tvDaysTitle;
    this.tvGetData = tvGetData;
    this.tvHours = tvHours;
    this.tvHoursTitle = tvHoursTitle;
    this.tvMin = tvMin;
    this.tvMinTitle = tvMinTitle;
    this.tvMoneyBack = tvMoneyBack;
    this.tvOr = tvOr;
    this.tvQuota = tvQuota;
    this.tvSec = tvSec;
    this.tvSecTitle = tvSecTitle;
    this.tvTraffic = tvTraffic;
    this.tvWatchAd = tvWatchAd;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitOffDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the returned view the layout root. When
    // attachToParent is true the root is added to parent, which must then be non-null.
    View root = inflater.inflate(LayoutIds.dialog_limit_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitOffDialogBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the ID of the first missing view.
    int id;
    missingId: {
      // Each step sets id before searching, so after a break id names the view that was not found.
      // Checks stop at the first miss, and later views are never searched.
      id = ViewIds.btnBecomePremium;
      MaterialButton btnBecomePremium = ViewBindings.findChildViewById(rootView, id);
      if (btnBecomePremium == null) {
        break missingId;
      }

      id = ViewIds.btnWatchAd;
      MaterialButton btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      // This cast sits between the lookups, so it runs only after both buttons are found. A root
      // of another type therefore reports a missing button first if one is absent, and otherwise
      // fails here with ClassCastException.
      ConstraintLayout flContainer = (ConstraintLayout) rootView;

      id = ViewIds.clPremium;
      ConstraintLayout clPremium = ViewBindings.findChildViewById(rootView, id);
      if (clPremium == null) {
        break missingId;
      }

      id = ViewIds.clWatchAd;
      ConstraintLayout clWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (clWatchAd == null) {
        break missingId;
      }

      id = ViewIds.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // Days, hours, minutes and seconds each have a value view and a Title view, and for each
      // unit the value is checked before its title.
      id = ViewIds.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = ViewIds.tvDaysTitle;
      TextView tvDaysTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysTitle == null) {
        break missingId;
      }

      id = ViewIds.tvGetData;
      TextView tvGetData = ViewBindings.findChildViewById(rootView, id);
      if (tvGetData == null) {
        break missingId;
      }

      id = ViewIds.tvHours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = ViewIds.tvHoursTitle;
      TextView tvHoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHoursTitle == null) {
        break missingId;
      }

      id = ViewIds.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = ViewIds.tvMinTitle;
      TextView tvMinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTitle == null) {
        break missingId;
      }

      id = ViewIds.tvMoneyBack;
      TextView tvMoneyBack = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyBack == null) {
        break missingId;
      }

      id = ViewIds.tvOr;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = ViewIds.tvQuota;
      TextView tvQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvQuota == null) {
        break missingId;
      }

      id = ViewIds.tvSec;
      TextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      id = ViewIds.tvSecTitle;
      TextView tvSecTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTraffic;
      TextView tvTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvTraffic == null) {
        break missingId;
      }

      id = ViewIds.tvWatchAd;
      TextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAd == null) {
        break missingId;
      }

      id = ViewIds.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast again for rootView. It already passed the same cast above, so this
      // succeeds and both references point at one object.
      return new LimitOffDialogBinding((ConstraintLayout) rootView, btnBecomePremium, btnWatchAd,
          flContainer, clPremium, clWatchAd, ivBackground, tvDays, tvDaysTitle, tvGetData, tvHours,
          tvHoursTitle, tvMin, tvMinTitle, tvMoneyBack, tvOr, tvQuota, tvSec, tvSecTitle, tvTraffic,
          tvWatchAd, vDivider);
    }
    // For example, if every view through tvOr is found but tvQuota is missing, id is
    // ViewIds.tvQuota and the message names that resource; tvSec and the views after it are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
