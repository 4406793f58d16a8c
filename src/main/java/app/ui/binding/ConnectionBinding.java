/*
 * Wraps the views of layout_connection in typed fields so callers avoid repeated ID lookups.
 * inflate builds the view tree from the layout, optionally adds it to a parent, and hands the root
 * to bind. bind looks up each child by ID in a fixed order. It either builds the binding or
 * throws, naming the first ID it could not find. The root must be a ConstraintLayout, and the
 * fields never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** Layout resource layout_connection. */
public final class ConnectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind casts the root itself into this slot rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivConnected;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivStartConnection;

  public ConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivBackground,
      @NonNull ImageView ivConnected, @NonNull ImageView ivLoading,
      @NonNull ImageView ivStartConnection) {
    this.rootView = rootView;
    this.container = container;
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
  public static ConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the inflated layout root
    // rather than the parent, while the parent still supplies layout parameters. A true
    // attachToParent needs a non-null parent for the addView call below.
    View root = inflater.inflate(LayoutIds.layout_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the ID of the first missing view.
    int id;
    missingId: {
      // The root is cast directly, so a root that is not a ConstraintLayout fails here with
      // ClassCastException before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.ivConnected;
      ImageView ivConnected = ViewBindings.findChildViewById(rootView, id);
      if (ivConnected == null) {
        break missingId;
      }

      id = ViewIds.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = ViewIds.ivStartConnection;
      ImageView ivStartConnection = ViewBindings.findChildViewById(rootView, id);
      if (ivStartConnection == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new ConnectionBinding((ConstraintLayout) rootView, container, ivBackground, ivConnected, ivLoading, ivStartConnection);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null. For example,
    // if ivBackground and ivConnected are found but ivLoading is not, the message names
    // ivLoading's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
