/*
 * Wraps the views of the dialog_limit_off layout in one object, so callers reach its button,
 * background image and text views through final fields instead of repeated lookups. Either inflate
 * overload builds the layout and passes the new root to bind. bind looks up each required child by
 * id in a fixed order and creates the instance only when every lookup succeeds. The root must be a
 * ConstraintLayout and is held twice, as the private rootView and as the public clLimitOff. A
 * missing child stops binding with a NullPointerException that names the first absent id.
 */
package com.jalvonia.android.databinding;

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
import com.jalvonia.android.R;

public final class DialogLimitOffBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as clLimitOff, since bind casts the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBecomePremium;

  /**
   * Not looked up by id: bind casts the root view itself, so this is the dialog's outer layout
   * rather than a nested child.
   */
  @NonNull
  public final ConstraintLayout clLimitOff;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDaysTitle;

  @NonNull
  public final TextView tvGetTraffic;

  @NonNull
  public final TextView tvGuaranteedAccess;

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
  public final TextView tvQuota;

  @NonNull
  public final TextView tvSec;

  @NonNull
  public final TextView tvSecTitle;

  @NonNull
  public final TextView tvTraffic;

  @NonNull
  public final TextView tvUnblockMedia;

  @NonNull
  public final TextView tvUnlimitedData;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found.
   */
  private DialogLimitOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBecomePremium, @NonNull ConstraintLayout clLimitOff,
      @NonNull ImageView ivBackground, @NonNull TextView tvDays, @NonNull TextView tvDaysTitle,
      @NonNull TextView tvGetTraffic, @NonNull TextView tvGuaranteedAccess,
      @NonNull TextView tvHours, @NonNull TextView tvHoursTitle, @NonNull TextView tvMin,
      @NonNull TextView tvMinTitle, @NonNull TextView tvMoneyBack, @NonNull TextView tvQuota,
      @NonNull TextView tvSec, @NonNull TextView tvSecTitle, @NonNull TextView tvTraffic,
      @NonNull TextView tvUnblockMedia, @NonNull TextView tvUnlimitedData) {
    this.rootView = rootView;
    this.btnBecomePremium = btnBecomePremium;
    this.clLimitOff = clLimitOff;
    this.ivBackground = ivBackground;
    this.tvDays = tvDays;
    this.tvDaysTitle = tvDaysTitle;
    this.tvGetTraffic = tvGetTraffic;
    this.tvGuaranteedAccess = tvGuaranteedAccess;
    this.tvHours = tvHours;
    this.tvHoursTitle = tvHoursTitle;
    this.tvMin = tvMin;
    this.tvMinTitle = tvMinTitle;
    this.tvMoneyBack = tvMoneyBack;
    this.tvQuota = tvQuota;
    this.tvSec = tvSec;
    this.tvSecTitle = tvSecTitle;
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
  public static DialogLimitOffBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, because attaching there would make it
    // return the parent instead of the inflated root; the parent only supplies layout params, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_limit_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so if a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogLimitOffBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The lookups run in field order, and each one sets id before searching, so the first absent
    // view decides the message; for example, if both tvDays and tvQuota are missing, only tvDays
    // is reported.
    missingId: {
      id = R.id.btnBecomePremium;
      // The result type is inferred from the variable, so a view with this id but of an
      // incompatible class fails with a ClassCastException rather than breaking out of the block.
      MaterialButton btnBecomePremium = ViewBindings.findChildViewById(rootView, id);
      if (btnBecomePremium == null) {
        break missingId;
      }

      // No id is set here; if the root is not a ConstraintLayout, this cast throws
      // ClassCastException before the remaining children are checked.
      ConstraintLayout clLimitOff = (ConstraintLayout) rootView;

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvDaysTitle;
      TextView tvDaysTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysTitle == null) {
        break missingId;
      }

      id = R.id.tvGetTraffic;
      TextView tvGetTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTraffic == null) {
        break missingId;
      }

      id = R.id.tvGuaranteedAccess;
      TextView tvGuaranteedAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvGuaranteedAccess == null) {
        break missingId;
      }

      id = R.id.tvHours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tvHoursTitle;
      TextView tvHoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHoursTitle == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvMinTitle;
      TextView tvMinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTitle == null) {
        break missingId;
      }

      id = R.id.tvMoneyBack;
      TextView tvMoneyBack = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyBack == null) {
        break missingId;
      }

      id = R.id.tvQuota;
      TextView tvQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvQuota == null) {
        break missingId;
      }

      id = R.id.tvSec;
      TextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      id = R.id.tvSecTitle;
      TextView tvSecTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecTitle == null) {
        break missingId;
      }

      id = R.id.tvTraffic;
      TextView tvTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvTraffic == null) {
        break missingId;
      }

      id = R.id.tvUnblockMedia;
      TextView tvUnblockMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvUnblockMedia == null) {
        break missingId;
      }

      id = R.id.tvUnlimitedData;
      TextView tvUnlimitedData = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimitedData == null) {
        break missingId;
      }

      // Reached only when all seventeen child lookups returned a view; the first argument is the
      // same root as clLimitOff.
      return new DialogLimitOffBinding((ConstraintLayout) rootView, btnBecomePremium, clLimitOff,
          ivBackground, tvDays, tvDaysTitle, tvGetTraffic, tvGuaranteedAccess, tvHours,
          tvHoursTitle, tvMin, tvMinTitle, tvMoneyBack, tvQuota, tvSec, tvSecTitle, tvTraffic,
          tvUnblockMedia, tvUnlimitedData);
    }
    // getResourceName yields the package:type/entry form, for example
    // com.jalvonia.android:id/tvQuota when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
