/*
 * Binds the TV streaming layout: a ConstraintLayout root holding a NestedScrollView, a progress
 * bar and a RecyclerView of servers. Both inflate overloads hand the new tree to bind. bind
 * returns a full binding or throws, naming the first missing child. The parent field is the root
 * itself.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class FragmentStreamingTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id among the root's children and typed as NestedScrollView, the androidx scrolling
   * container.
   */
  @NonNull
  public final NestedScrollView nswContainer;

  /**
   * Same instance as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvServers;

  private FragmentStreamingTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nswContainer, @NonNull ConstraintLayout parent,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvServers) {
    this.rootView = rootView;
    this.nswContainer = nswContainer;
    this.parent = parent;
    this.pbLoading = pbLoading;
    this.rvServers = rvServers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamingTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamingTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The container only supplies layout params. The root is attached through addView only when
    // asked, and that needs a non-null container.
    View root = inflater.inflate(R.layout.fragment_streaming_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamingTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.nswContainer;
      NestedScrollView nswContainer = ViewBindings.findChildViewById(rootView, id);
      if (nswContainer == null) {
        break missingId;
      }

      // The root cannot be found through findChildViewById, which searches only children, so it is
      // cast instead. This cast runs after nswContainer is confirmed and throws ClassCastException
      // for a non-ConstraintLayout root.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvServers;
      RecyclerView rvServers = ViewBindings.findChildViewById(rootView, id);
      if (rvServers == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root is passed twice, once as rootView
      // and once as parent.
      return new FragmentStreamingTvBinding((ConstraintLayout) rootView, nswContainer, parent,
          pbLoading, rvServers);
    }
    // Names the failing id. For example, a missing pbLoading gives a message ending in
    // ":id/pbLoading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
