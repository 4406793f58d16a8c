/*
 * Binds the item_app layout to typed fields. inflate creates the views and bind resolves them.
 * After casting the root to ConstraintLayout and reusing it as clServerContainer, bind looks up
 * four children in a fixed order: add icon, app icon, remove icon, then app name text. The first
 * lookup that returns null stops the chain, and a NullPointerException reports that view's
 * resource name. Later views in the chain are not searched.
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

import com.jalvonia.android.R;

public final class ItemAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root layout itself, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clServerContainer;

  @NonNull
  public final ImageView ivAddApp;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivRemoveApp;

  @NonNull
  public final TextView tvAppName;

  private ItemAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clServerContainer, @NonNull ImageView ivAddApp,
      @NonNull ImageView ivAppIcon, @NonNull ImageView ivRemoveApp, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.clServerContainer = clServerContainer;
    this.ivAddApp = ivAddApp;
    this.ivAppIcon = ivAppIcon;
    this.ivRemoveApp = ivRemoveApp;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only provides layout params because attachment is passed as false. The explicit
    // addView below performs attachment and needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Any root type other than ConstraintLayout makes this cast throw ClassCastException.
      ConstraintLayout clServerContainer = (ConstraintLayout) rootView;

      id = R.id.ivAddApp;
      ImageView ivAddApp = ViewBindings.findChildViewById(rootView, id);
      if (ivAddApp == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      // Checked third. If ivAppIcon was already missing, this lookup never runs.
      id = R.id.ivRemoveApp;
      ImageView ivRemoveApp = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveApp == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new ItemAppBinding((ConstraintLayout) rootView, clServerContainer, ivAddApp, ivAppIcon,
          ivRemoveApp, tvAppName);
    }
    // Example: if ivAppIcon is absent, id is R.id.ivAppIcon here, ivRemoveApp and tvAppName were
    // skipped, and the message names ivAppIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
