/*
 * Builds a typed holder for one inflated layout. inflate creates the view tree and hands its root
 * to bind, which looks up each of twelve child views by id, checks that each one exists, casts it
 * to its widget type and passes them all with the root to the constructor. The holder keeps only
 * final references, so it reflects the tree as it was at bind time and holds no other state. A
 * child that is not found stops binding with a NullPointerException naming that child's resource
 * entry, and a child or root of an unexpected type fails with a ClassCastException from the casts.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import views.ViewLookup;

public final class ActivityLocationPaywallBinding implements ViewBinding {
  /**
   * The layout's top-level view, the same object getRoot returns; bind gets it by casting the view
   * it was given, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final MaterialButton btnContinueTrial;

  @NonNull
  public final Guideline glPicture;

  @NonNull
  public final ImageView ivCityBackground;

  @NonNull
  public final ImageView ivFlag;

  /**
   * Looked up by id under root, unlike root itself, which bind takes as given and only casts.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvAccess;

  @NonNull
  public final TextView tvOffer;

  @NonNull
  public final TextView tvUnblock;

  @NonNull
  public final TextView tvUnlimited;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvViewPlans;

  /**
   * Stores references as passed without checking them; bind is the path that ensures every
   * argument is non-null, so direct callers must keep that rule themselves.
   */
  public ActivityLocationPaywallBinding(@NonNull ConstraintLayout root, @NonNull Button btnClose,
      @NonNull MaterialButton btnContinueTrial, @NonNull Guideline glPicture,
      @NonNull ImageView ivCityBackground, @NonNull ImageView ivFlag,
      @NonNull ConstraintLayout main, @NonNull TextView tvAccess, @NonNull TextView tvOffer,
      @NonNull TextView tvUnblock, @NonNull TextView tvUnlimited, @NonNull TextView tvUnlock,
      @NonNull TextView tvViewPlans) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnContinueTrial = btnContinueTrial;
    this.glPicture = glPicture;
    this.ivCityBackground = ivCityBackground;
    this.ivFlag = ivFlag;
    this.main = main;
    this.tvAccess = tvAccess;
    this.tvOffer = tvOffer;
    this.tvUnblock = tvUnblock;
    this.tvUnlimited = tvUnlimited;
    this.tvUnlock = tvUnlock;
    this.tvViewPlans = tvViewPlans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the inflated root is left
   * detached and gets no layout params from a parent.
   */
  @NonNull
  public static ActivityLocationPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for that
    // parent without adding the view, so the add below happens at most once.
    View root = inflater.inflate(LayoutIds.activity_location_paywall, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves twelve required children in a fixed order and returns once all are found; nothing
   * here is optional, so any lookup can end binding.
   */
  @NonNull
  public static ActivityLocationPaywallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.btnClose;
      // The cast runs before the null check, which passes null through but throws
      // ClassCastException at once if a view with this id exists with another type.
      Button btnClose = (Button) ViewLookup.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Example: if btnClose and btnContinueTrial are found but glPicture is not, id holds
      // ViewIds.glPicture when the block is left, and the message names glPicture's resource
      // entry.
      id = ViewIds.btnContinueTrial;
      MaterialButton btnContinueTrial = (MaterialButton) ViewLookup.findChildViewById(rootView, id);
      if (btnContinueTrial == null) {
        break missingId;
      }

      id = ViewIds.glPicture;
      Guideline glPicture = (Guideline) ViewLookup.findChildViewById(rootView, id);
      if (glPicture == null) {
        break missingId;
      }

      id = ViewIds.ivCityBackground;
      ImageView ivCityBackground = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivCityBackground == null) {
        break missingId;
      }

      id = ViewIds.ivFlag;
      ImageView ivFlag = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = ViewIds.main;
      ConstraintLayout main = (ConstraintLayout) ViewLookup.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = ViewIds.tvAccess;
      TextView tvAccess = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvAccess == null) {
        break missingId;
      }

      id = ViewIds.tvOffer;
      TextView tvOffer = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = ViewIds.tvUnblock;
      TextView tvUnblock = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvUnblock == null) {
        break missingId;
      }

      id = ViewIds.tvUnlimited;
      TextView tvUnlimited = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvUnlimited == null) {
        break missingId;
      }

      id = ViewIds.tvUnlock;
      TextView tvUnlock = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = ViewIds.tvViewPlans;
      TextView tvViewPlans = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvViewPlans == null) {
        break missingId;
      }

      // rootView is cast only here, after all children are found, so an absent child is reported
      // before a root of the wrong type would be.
      return new ActivityLocationPaywallBinding((ConstraintLayout) rootView, btnClose,
          btnContinueTrial, glPicture, ivCityBackground, ivFlag, main, tvAccess, tvOffer, tvUnblock,
          tvUnlimited, tvUnlock, tvViewPlans);
    }
    // getResourceName turns the numeric id into its package:type/entry name; id is set before each
    // lookup, so it belongs to the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
