/*
 * Exposes the ConstraintLayout root of the R.layout.list_item_server_list_header_tv tree under two
 * fields, the private rootView behind getRoot and the public clHeaderContainer, plus one TextView
 * found by ID. inflate builds the tree, and bind resolves the TextView, building the binding only
 * if it exists.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ListItemServerListHeaderTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeaderContainer;

  @NonNull
  public final TextView headerTextView;

  private ListItemServerListHeaderTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeaderContainer, @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.clHeaderContainer = clHeaderContainer;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemServerListHeaderTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemServerListHeaderTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the inflated root is returned; it is added to parent
    // only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.list_item_server_list_header_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemServerListHeaderTvBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its ID.
    int id;
    missingId: {
      // This cast happens before the TextView lookup, so a wrong root type throws
      // ClassCastException even when headerTextView exists.
      ConstraintLayout clHeaderContainer = (ConstraintLayout) rootView;

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      return new ListItemServerListHeaderTvBinding((ConstraintLayout) rootView, clHeaderContainer,
          headerTextView);
    }
    // Only headerTextView can be missing here, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
