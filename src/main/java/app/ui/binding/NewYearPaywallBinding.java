/*
 * Binds the view tree of LayoutIds.activity_newyear_paywall to typed fields, one per child view
 * that callers use. inflate builds the tree and passes its root to bind. bind resolves each listed
 * view by its ViewIds constant and either constructs the binding or throws, naming the first view
 * it could not find. Every view is required here, so no field of a binding built by bind is null.
 * getRoot returns the root that bind received, cast to ConstraintLayout.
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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class NewYearPaywallBinding implements ViewBinding {
  /**
   * Holds the view given to bind and cast there; getRoot returns it so the whole tree can be shown
   * as the screen's content.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline bottomPercentGuideline;

  @NonNull
  public final Guideline bottomTitleGuideline;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final MaterialButton btnDeal;

  @NonNull
  public final Guideline discountGuideline;

  @NonNull
  public final ImageView ivShieldBackground;

  @NonNull
  public final ImageView ivToys;

  @NonNull
  public final ImageView ivTree;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final Guideline topPercentGuideline;

  @NonNull
  public final Guideline topTitleGuideline;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvStaySecure;

  @NonNull
  public final TextView tvTitleBlack;

  /**
   * Assigns each reference unchecked. Only bind guarantees that none of them is null.
   */
  public NewYearPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomPercentGuideline, @NonNull Guideline bottomTitleGuideline,
      @NonNull Button btnClose, @NonNull MaterialButton btnDeal,
      @NonNull Guideline discountGuideline, @NonNull ImageView ivShieldBackground,
      @NonNull ImageView ivToys, @NonNull ImageView ivTree, @NonNull ConstraintLayout mainLayout,
      @NonNull Guideline topPercentGuideline, @NonNull Guideline topTitleGuideline,
      @NonNull TextView tvDiscount, @NonNull TextView tvPercent, @NonNull TextView tvStaySecure,
      @NonNull TextView tvTitleBlack) {
    this.rootLayout = rootView;
    this.bottomPercentGuideline = bottomPercentGuideline;
    this.bottomTitleGuideline = bottomTitleGuideline;
    this.btnClose = btnClose;
    this.btnDeal = btnDeal;
    this.discountGuideline = discountGuideline;
    this.ivShieldBackground = ivShieldBackground;
    this.ivToys = ivToys;
    this.ivTree = ivTree;
    this.mainLayout = mainLayout;
    this.topPercentGuideline = topPercentGuideline;
    this.topTitleGuideline = topTitleGuideline;
    this.tvDiscount = tvDiscount;
    this.tvPercent = tvPercent;
    this.tvStaySecure = tvStaySecure;
    this.tvTitleBlack = tvTitleBlack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Builds the tree with no parent, so no parent layout parameters are derived and nothing is
   * attached. The caller must place the returned root itself.
   */
  @NonNull
  public static NewYearPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewYearPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, because inflating with attach true would return parent
    // rather than the layout's root, and bind needs the layout's own root.
    View root = inflater.inflate(LayoutIds.activity_newyear_paywall, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly,
    // before bind has checked any view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves fifteen child views in a fixed order, and a null from any lookup skips the return and
   * reaches the throw. Example: if btnClose and ivTree are both missing, the break happens at
   * btnClose, so only that resource name appears in the message.
   */
  @NonNull
  public static NewYearPaywallBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.bottomPercentGuideline;
      Guideline bottomPercentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomPercentGuideline == null) {
        break missingId;
      }

      id = ViewIds.bottomTitleGuideline;
      Guideline bottomTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleGuideline == null) {
        break missingId;
      }

      id = ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.btnDeal;
      MaterialButton btnDeal = ViewBindings.findChildViewById(rootView, id);
      if (btnDeal == null) {
        break missingId;
      }

      id = ViewIds.discountGuideline;
      Guideline discountGuideline = ViewBindings.findChildViewById(rootView, id);
      if (discountGuideline == null) {
        break missingId;
      }

      id = ViewIds.ivShieldBackground;
      ImageView ivShieldBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivShieldBackground == null) {
        break missingId;
      }

      id = ViewIds.ivToys;
      ImageView ivToys = ViewBindings.findChildViewById(rootView, id);
      if (ivToys == null) {
        break missingId;
      }

      id = ViewIds.ivTree;
      ImageView ivTree = ViewBindings.findChildViewById(rootView, id);
      if (ivTree == null) {
        break missingId;
      }

      // The view found under ViewIds.main becomes mainLayout. It is a lookup below the root,
      // separate from rootLayout.
      id = ViewIds.main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ViewIds.topPercentGuideline;
      Guideline topPercentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topPercentGuideline == null) {
        break missingId;
      }

      id = ViewIds.topTitleGuideline;
      Guideline topTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topTitleGuideline == null) {
        break missingId;
      }

      id = ViewIds.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = ViewIds.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = ViewIds.tvStaySecure;
      TextView tvStaySecure = ViewBindings.findChildViewById(rootView, id);
      if (tvStaySecure == null) {
        break missingId;
      }

      id = ViewIds.tvTitleBlack;
      TextView tvTitleBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBlack == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeeded. The cast assumes the layout's root is a
      // ConstraintLayout, and any other root type throws ClassCastException here.
      return new NewYearPaywallBinding((ConstraintLayout) rootView, bottomPercentGuideline,
          bottomTitleGuideline, btnClose, btnDeal, discountGuideline, ivShieldBackground, ivToys,
          ivTree, mainLayout, topPercentGuideline, topTitleGuideline, tvDiscount, tvPercent,
          tvStaySecure, tvTitleBlack);
    }
    // id still holds the ID set just before the failed lookup. getResourceName turns it into a
    // package:type/entry string, or throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
