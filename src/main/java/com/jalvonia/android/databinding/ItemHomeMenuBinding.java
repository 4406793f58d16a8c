/*
 * Binds the item_home_menu layout to typed fields. Either inflate overload creates the views and
 * calls bind. bind casts the root to LinearLayout, uses it as both rootView and llItemHome, and
 * looks up the title text and the vHomeMenu view by id. If either child is missing, binding stops
 * with a NullPointerException that names that view's resource id.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ItemHomeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root LinearLayout, identical to rootView.
   */
  @NonNull
  public final LinearLayout llItemHome;

  @NonNull
  public final TextView tvHomeMenuTitle;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vHomeMenu;

  private ItemHomeMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItemHome,
      @NonNull TextView tvHomeMenuTitle, @NonNull View vHomeMenu) {
    this.rootView = rootView;
    this.llItemHome = llItemHome;
    this.tvHomeMenuTitle = tvHomeMenuTitle;
    this.vHomeMenu = vHomeMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is disabled during inflation so parent supplies only layout params. addView
    // attaches when the flag is set and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llItemHome = (LinearLayout) rootView;

      id = R.id.tvHomeMenuTitle;
      TextView tvHomeMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMenuTitle == null) {
        break missingId;
      }

      id = R.id.vHomeMenu;
      View vHomeMenu = ViewBindings.findChildViewById(rootView, id);
      if (vHomeMenu == null) {
        break missingId;
      }

      return new ItemHomeMenuBinding((LinearLayout) rootView, llItemHome, tvHomeMenuTitle,
          vHomeMenu);
    }
    // Reached only through a break; a missing title leaves id at R.id.tvHomeMenuTitle, and
    // vHomeMenu is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
