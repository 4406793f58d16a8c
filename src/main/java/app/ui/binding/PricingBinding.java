/*
 * Binds the fragment_pricing layout, whose root is a ScrollView, to typed fields for its
 * container, toolbar, loading indicator, purchase button and two text views. It also holds a
 * nested VpnServersBinding for the included section. inflate produces the tree, and bind resolves
 * the children in field order, binding the include as soon as it is found. bind throws a
 * NullPointerException naming the first required id that is absent.
 */
package app.ui.binding;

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

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PricingBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Holds a binding of another layout type, built from the include's root view, so that layout's
   * fields are reached through this one.
   */
  @NonNull
  public final VpnServersBinding includeContentPremium;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Button startPurchaseButton;

  /**
   * Refers to the same ScrollView object as rootView; it is not looked up by id.
   */
  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final TextView tvMoneyBack;

  @NonNull
  public final TextView tvNoProducts;

  public PricingBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout clContainer,
      @NonNull VpnServersBinding includeContentPremium,
      @NonNull MaterialToolbar materialToolbar, @NonNull ProgressBar pbLoading,
      @NonNull Button startPurchaseButton, @NonNull ScrollView svMain,
      @NonNull TextView tvMoneyBack, @NonNull TextView tvNoProducts) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.includeContentPremium = includeContentPremium;
    this.materialToolbar = materialToolbar;
    this.pbLoading = pbLoading;
    this.startPurchaseButton = startPurchaseButton;
    this.svMain = svMain;
    this.tvMoneyBack = tvMoneyBack;
    this.tvNoProducts = tvNoProducts;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout parameters. Attaching happens below, so bind receives
    // the layout root rather than the parent, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_pricing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricingBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = ViewIds.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = ViewIds.include_content_premium;
      View includeContentPremium = ViewBindings.findChildViewById(rootView, id);
      if (includeContentPremium == null) {
        break missingId;
      }
      // VpnServersBinding.bind runs on the include's root before the remaining lookups, so any
      // exception it throws leaves this method first.
      VpnServersBinding binding_includeContentPremium = VpnServersBinding.bind(includeContentPremium);

      id = ViewIds.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = ViewIds.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ViewIds.startPurchaseButton;
      Button startPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (startPurchaseButton == null) {
        break missingId;
      }

      // svMain is taken from the root itself, so this step cannot fail and leaves id untouched. A
      // later break still reports the id set just before it.
      ScrollView svMain = (ScrollView) rootView;

      id = ViewIds.tvMoneyBack;
      TextView tvMoneyBack = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyBack == null) {
        break missingId;
      }

      id = ViewIds.tvNoProducts;
      TextView tvNoProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvNoProducts == null) {
        break missingId;
      }

      // A root that is not a ScrollView already fails at the svMain cast above, before tvMoneyBack
      // is sought.
      return new PricingBinding((ScrollView) rootView, clContainer, binding_includeContentPremium,
          materialToolbar, pbLoading, startPurchaseButton, svMain, tvMoneyBack, tvNoProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
