/*
 * Gives typed access to the activity_premium layout. inflate builds the tree and bind finds the
 * app bar, toolbar and purchase button by id. bind also hands the included content section to
 * ContentPremiumBinding.bind and stores the results, with the root, in a new instance. A missing
 * id stops bind with a NullPointerException that names it, so an instance exists only when every
 * lookup succeeded.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.jalvonia.android.R;

public final class ActivityPremiumBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds a nested binding rather than a view. The included layout's own views are reached through
   * this object's fields.
   */
  @NonNull
  public final ContentPremiumBinding includeContentPremium;

  @NonNull
  public final MaterialToolbar materialToolbar;

  /**
   * The same object as rootView, exposed under a second name. It is taken by a cast, not by an id
   * lookup, so it can never be reported as missing.
   */
  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final Button startPurchaseButton;

  private ActivityPremiumBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ContentPremiumBinding includeContentPremium,
      @NonNull MaterialToolbar materialToolbar, @NonNull CoordinatorLayout parent,
      @NonNull Button startPurchaseButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.includeContentPremium = includeContentPremium;
    this.materialToolbar = materialToolbar;
    this.parent = parent;
    this.startPurchaseButton = startPurchaseButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than the parent.
    // Attaching is done separately below when asked.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.include_content_premium;
      // Looked up as a plain View because it is only passed on to the nested binding's bind, which
      // resolves its own children from it.
      View includeContentPremium = ViewBindings.findChildViewById(rootView, id);
      if (includeContentPremium == null) {
        break missingId;
      }
      ContentPremiumBinding binding_includeContentPremium = ContentPremiumBinding.bind(includeContentPremium);

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      // Taken directly from rootView, so this step cannot trigger the missing-view break and
      // leaves id unchanged. The cast throws ClassCastException if the layout root is not a
      // CoordinatorLayout.
      CoordinatorLayout parent = (CoordinatorLayout) rootView;

      id = R.id.startPurchaseButton;
      Button startPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (startPurchaseButton == null) {
        break missingId;
      }

      return new ActivityPremiumBinding((CoordinatorLayout) rootView, appBarLayout,
          binding_includeContentPremium, materialToolbar, parent, startPurchaseButton);
    }
    // id is set before each lookup that can break out, so it names the first missing view. For
    // example, it names startPurchaseButton when that is the only one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
