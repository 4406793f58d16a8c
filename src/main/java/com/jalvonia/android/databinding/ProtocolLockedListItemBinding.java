/*
 * Binds the protocol_locked_list_item layout, which adds an upgradeButton beside a protocolName
 * CheckedTextView. Callers inflate through either inflate method or hand an existing root to bind.
 * bind looks up protocolName and then upgradeButton, and creates the binding through the private
 * constructor only if both are found.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ProtocolLockedListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView protocolName;

  @NonNull
  public final Button upgradeButton;

  private ProtocolLockedListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView protocolName, @NonNull Button upgradeButton) {
    this.rootView = rootView;
    this.protocolName = protocolName;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocolLockedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocolLockedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.protocol_locked_list_item, parent, false);
    // Calling with attachToParent true and a null parent fails on this addView; the one-argument
    // inflate avoids that by always passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocolLockedListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup. So if protocolName is found but upgradeButton is not, the
    // break leaves id at R.id.upgrade_button, and that resource name goes into the exception
    // message.
    missingId: {
      id = R.id.protocol_name;
      CheckedTextView protocolName = ViewBindings.findChildViewById(rootView, id);
      if (protocolName == null) {
        break missingId;
      }

      id = R.id.upgrade_button;
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, matching getRoot's return type.
      return new ProtocolLockedListItemBinding((ConstraintLayout) rootView, protocolName,
          upgradeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
