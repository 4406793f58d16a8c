/*
 * Holds typed references to the R.layout.layout_connection tree: its ConstraintLayout root and
 * four ImageView children. The root is exposed twice, as the private rootView behind getRoot and
 * as the public clConnection, and both point at the same object. inflate builds the tree, and bind
 * looks the image views up in order, building the instance only when all four are found.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class LayoutConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConnection;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivConnected;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivStartConnection;

  private LayoutConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConnection, @NonNull ImageView ivBackground,
      @NonNull ImageView ivConnected, @NonNull ImageView ivLoading,
      @NonNull ImageView ivStartConnection) {
    this.rootView = rootView;
    this.clConnection = clConnection;
    this.ivBackground = ivBackground;
    this.ivConnected = ivConnected;
    this.ivLoading = ivLoading;
    this.ivStartConnection = ivStartConnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the inflated root is returned, then adds it to parent
    // only when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every image view is present, and the missing-view message is
      // never reached.
      ConstraintLayout clConnection = (ConstraintLayout) rootView;

      // Order decides which ID is reported: with ivBackground present and ivConnected absent, the
      // exception names ivConnected, and ivLoading and ivStartConnection are not checked.
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivConnected;
      ImageView ivConnected = ViewBindings.findChildViewById(rootView, id);
      if (ivConnected == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivStartConnection;
      ImageView ivStartConnection = ViewBindings.findChildViewById(rootView, id);
      if (ivStartConnection == null) {
        break missingId;
      }

      return new LayoutConnectionBinding((ConstraintLayout) rootView, clConnection, ivBackground,
          ivConnected, ivLoading, ivStartConnection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
