/*
 * Builds a typed holder for the views of the pricing layout, whose root is a ScrollView. Both
 * inflate overloads build the view tree and pass it to bind. Callers with a tree already inflated
 * can call bind directly. bind checks each required child id in a fixed order and returns a fully
 * populated binding, or throws naming the first view it could not find. The included premium
 * section is wrapped in its own nested ContentPremiumBinding. Every field is final and set once in
 * the private constructor.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.jalvonia.android.R;

public final class FragmentPricingBinding implements ViewBinding {
  /**
   * Same object as swContainer, because both come from the root passed to bind. getRoot returns
   * it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * A nested binding over the included premium layout, not a bare view, so its children are
   * reached through this object.
   */
  @NonNull
  public final ContentPremiumBinding includeContentPremium;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Button startPurchaseButton;

  /**
   * Not found by id lookup: bind fills it by casting the root, so it is the ScrollView held in
   * rootView.
   */
  @NonNull
  public final ScrollView swContainer;

  @NonNull
  public final TextView tvMoneyBack;

  @NonNull
  public final TextView tvNoProducts;

  private FragmentPricingBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ContentPremiumBinding includeContentPremium,
      @NonNull MaterialToolbar materialToolbar, @NonNull ProgressBar pbLoading,
      @NonNull Button startPurchaseButton, @NonNull ScrollView swContainer,
      @NonNull TextView tvMoneyBack, @NonNull TextView tvNoProducts) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.includeContentPremium = includeContentPremium;
    this.materialToolbar = materialToolbar;
    this.pbLoading = pbLoading;
    this.startPurchaseButton = startPurchaseButton;
    this.swContainer = swContainer;
    this.tvMoneyBack = tvMoneyBack;
    this.tvNoProducts = tvNoProducts;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPricingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout params that suit it.
    // Attaching is left to the explicit addView below, so the view is never added twice. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_pricing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPricingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.include_content_premium;
      View includeContentPremium = ViewBindings.findChildViewById(rootView, id);
      if (includeContentPremium == null) {
        break missingId;
      }
      // The included view must exist before its nested binding is built. The nested bind is called
      // only after the null check above.
      ContentPremiumBinding binding_includeContentPremium = ContentPremiumBinding.bind(includeContentPremium);

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.startPurchaseButton;
      Button startPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (startPurchaseButton == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's children and never matches the root
      // itself, so swContainer is taken by casting rootView. A root of any other type throws
      // ClassCastException here.
      ScrollView swContainer = (ScrollView) rootView;

      id = R.id.tvMoneyBack;
      TextView tvMoneyBack = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyBack == null) {
        break missingId;
      }

      id = R.id.tvNoProducts;
      TextView tvNoProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvNoProducts == null) {
        break missingId;
      }

      return new FragmentPricingBinding((ScrollView) rootView, clContainer,
          binding_includeContentPremium, materialToolbar, pbLoading, startPurchaseButton, swContainer, tvMoneyBack,
          tvNoProducts);
    }
    // Reached only through a break, with id holding the check that failed. For example, a layout
    // lacking pbLoading stops with id = R.id.pbLoading, and the message ends in ":id/pbLoading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
