/*
 * Binds the item_auto_server_streaming layout to typed fields. The inflate overloads create the
 * view tree and call bind. bind casts the root to ConstraintLayout, reuses it as
 * clServerAutoContainer, and then looks up, in order, the flag image, the auto-location radio
 * button and the country name text. Any missing view stops binding at that point with a
 * NullPointerException naming its resource id. A complete set yields a holder with all five
 * references.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ItemAutoServerStreamingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clServerAutoContainer;

  @NonNull
  public final ImageView ivServerFlag;

  @NonNull
  public final RadioButton rbAutoLocationCheck;

  @NonNull
  public final TextView tvServerCountryName;

  private ItemAutoServerStreamingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clServerAutoContainer, @NonNull ImageView ivServerFlag,
      @NonNull RadioButton rbAutoLocationCheck, @NonNull TextView tvServerCountryName) {
    this.rootView = rootView;
    this.clServerAutoContainer = clServerAutoContainer;
    this.ivServerFlag = ivServerFlag;
    this.rbAutoLocationCheck = rbAutoLocationCheck;
    this.tvServerCountryName = tvServerCountryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoServerStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoServerStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params since attachment is passed as false. The addView call
    // handles attachment and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_auto_server_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoServerStreamingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // ClassCastException here if the root is not a ConstraintLayout.
      ConstraintLayout clServerAutoContainer = (ConstraintLayout) rootView;

      id = R.id.ivServerFlag;
      ImageView ivServerFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivServerFlag == null) {
        break missingId;
      }

      // Reached only when the flag image was found. A missing flag means this radio button is
      // never searched for.
      id = R.id.rbAutoLocationCheck;
      RadioButton rbAutoLocationCheck = ViewBindings.findChildViewById(rootView, id);
      if (rbAutoLocationCheck == null) {
        break missingId;
      }

      id = R.id.tvServerCountryName;
      TextView tvServerCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvServerCountryName == null) {
        break missingId;
      }

      return new ItemAutoServerStreamingBinding((ConstraintLayout) rootView, clServerAutoContainer,
          ivServerFlag, rbAutoLocationCheck, tvServerCountryName);
    }
    // Example: a layout without rbAutoLocationCheck leaves id at R.id.rbAutoLocationCheck.
    // tvServerCountryName is never looked up, and the message names the radio button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
