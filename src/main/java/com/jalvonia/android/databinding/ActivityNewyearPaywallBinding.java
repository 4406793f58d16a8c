/*
 * Binds the views of the activity_newyear_paywall layout to typed final fields, so callers need no
 * lookups of their own. Both inflate methods build the view tree from the layout resource and pass
 * its root to bind. bind looks up fifteen child IDs in a fixed order. It either returns a binding
 * holding all of them or throws, naming the first ID it could not find. getRoot returns the
 * ConstraintLayout that bind was given, and the public fields keep the views that tree held at
 * bind time.
 */
package com.jalvonia.android.databinding;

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
import com.jalvonia.android.R;

public final class ActivityNewyearPaywallBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to ConstraintLayout; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Bound from the ID main during bind, separately from rootView; code that needs the layout root
   * should use getRoot rather than this field.
   */
  @NonNull
  public final ConstraintLayout main;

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
   * Private, so instances come only from bind, after bind has checked that every argument is
   * non-null.
   */
  private ActivityNewyearPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomPercentGuideline, @NonNull Guideline bottomTitleGuideline,
      @NonNull Button btnClose, @NonNull MaterialButton btnDeal,
      @NonNull Guideline discountGuideline, @NonNull ImageView ivShieldBackground,
      @NonNull ImageView ivToys, @NonNull ImageView ivTree, @NonNull ConstraintLayout main,
      @NonNull Guideline topPercentGuideline, @NonNull Guideline topTitleGuideline,
      @NonNull TextView tvDiscount, @NonNull TextView tvPercent, @NonNull TextView tvStaySecure,
      @NonNull TextView tvTitleBlack) {
    this.rootView = rootView;
    this.bottomPercentGuideline = bottomPercentGuideline;
    this.bottomTitleGuideline = bottomTitleGuideline;
    this.btnClose = btnClose;
    this.btnDeal = btnDeal;
    this.discountGuideline = discountGuideline;
    this.ivShieldBackground = ivShieldBackground;
    this.ivToys = ivToys;
    this.ivTree = ivTree;
    this.main = main;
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
    return rootView;
  }

  @NonNull
  public static ActivityNewyearPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's own layout params are not built from
    // any parent's.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewyearPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it would return the
    // parent instead of the layout root. Here parent only supplies layout params, the attach
    // happens below, and bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_newyear_paywall, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewyearPaywallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID into id before searching. When a lookup returns null and the break
    // jumps past the block, id still holds the missing view's ID. For example, if ivToys is
    // absent, the first six lookups succeed, the seventh breaks, and the error names R.id.ivToys.
    missingId: {
      id = R.id.bottomPercentGuideline;
      // The generic result of findChildViewById is cast by this assignment, so a view with this ID
      // but of a different class fails here with ClassCastException rather than returning null.
      Guideline bottomPercentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomPercentGuideline == null) {
        break missingId;
      }

      id = R.id.bottomTitleGuideline;
      Guideline bottomTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleGuideline == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDeal;
      MaterialButton btnDeal = ViewBindings.findChildViewById(rootView, id);
      if (btnDeal == null) {
        break missingId;
      }

      id = R.id.discountGuideline;
      Guideline discountGuideline = ViewBindings.findChildViewById(rootView, id);
      if (discountGuideline == null) {
        break missingId;
      }

      id = R.id.ivShieldBackground;
      ImageView ivShieldBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivShieldBackground == null) {
        break missingId;
      }

      id = R.id.ivToys;
      ImageView ivToys = ViewBindings.findChildViewById(rootView, id);
      if (ivToys == null) {
        break missingId;
      }

      id = R.id.ivTree;
      ImageView ivTree = ViewBindings.findChildViewById(rootView, id);
      if (ivTree == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.topPercentGuideline;
      Guideline topPercentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topPercentGuideline == null) {
        break missingId;
      }

      id = R.id.topTitleGuideline;
      Guideline topTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topTitleGuideline == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvStaySecure;
      TextView tvStaySecure = ViewBindings.findChildViewById(rootView, id);
      if (tvStaySecure == null) {
        break missingId;
      }

      id = R.id.tvTitleBlack;
      TextView tvTitleBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBlack == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views. The cast of rootView throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityNewyearPaywallBinding((ConstraintLayout) rootView, bottomPercentGuideline,
          bottomTitleGuideline, btnClose, btnDeal, discountGuideline, ivShieldBackground, ivToys,
          ivTree, main, topPercentGuideline, topTitleGuideline, tvDiscount, tvPercent, tvStaySecure,
          tvTitleBlack);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, so the failure reports which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
