/*
 * Gives access to the ConstraintLayout root of the R.layout.list_item_server_list_header tree and
 * its one TextView, found by ID headerTextView. inflate creates the tree, and bind checks that the
 * TextView exists before building the instance, throwing otherwise.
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

public final class ListItemServerListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerTextView;

  private ListItemServerListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemServerListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemServerListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the inflated root is bound; it is added to parent only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_server_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemServerListHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its ID.
    int id;
    missingId: {
      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ListItemServerListHeaderBinding((ConstraintLayout) rootView, headerTextView);
    }
    // Reached only when headerTextView is absent; the message shows its resource name, not the
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
