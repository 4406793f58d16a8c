/*
 * Binds a small layout rooted at a `ConstraintLayout`, holding a `LinearLayout`, a `RecyclerView`
 * and a text view. `bind` looks each one up by id and constructs the binding only when all three
 * are found. Otherwise it throws with the name of the first one missing, and the `inflate`
 * overloads build the views and pass them to `bind`.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ContentPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvVpnServers;

  /**
   * Private, so `bind` is the only caller and its null checks guarantee non-null fields.
   */
  private ContentPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout4, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvVpnServers) {
    this.rootView = rootView;
    this.linearLayout4 = linearLayout4;
    this.recyclerView = recyclerView;
    this.tvVpnServers = tvVpnServers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the views detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When `attachToParent` is true the root is added to `parent` next, so `parent` must then be
    // non-null.
    View root = inflater.inflate(R.layout.content_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPremiumBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first child not found, and the id left in `id` names that child in the
      // error.
      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvVpnServers;
      TextView tvVpnServers = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnServers == null) {
        break missingId;
      }

      // Throws `ClassCastException` if the root is not a `ConstraintLayout`.
      return new ContentPremiumBinding((ConstraintLayout) rootView, linearLayout4, recyclerView,
          tvVpnServers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
