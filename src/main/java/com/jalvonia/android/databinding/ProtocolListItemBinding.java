/*
 * Binds the protocol_list_item layout, whose ConstraintLayout root holds a single CheckedTextView,
 * protocolName. The inflate methods inflate the layout and pass its root to bind. bind finds
 * protocolName by id and either builds the binding or throws a NullPointerException naming the
 * missing id.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ProtocolListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView protocolName;

  private ProtocolListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView protocolName) {
    this.rootView = rootView;
    this.protocolName = protocolName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocolListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocolListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the item's own root. parent only
    // supplies layout params, and the addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.protocol_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocolListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.protocol_name;
      CheckedTextView protocolName = ViewBindings.findChildViewById(rootView, id);
      if (protocolName == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout, the type getRoot returns; another root
      // type fails with ClassCastException.
      return new ProtocolListItemBinding((ConstraintLayout) rootView, protocolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
