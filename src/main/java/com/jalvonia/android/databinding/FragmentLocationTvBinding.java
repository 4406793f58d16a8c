/*
 * Binds the fragment_location_tv layout: a progress bar, a RecyclerView, a NestedScrollView, and
 * the root again as the field parent. inflate creates the tree and passes it to bind. bind casts
 * the root and then checks the three children in order before it constructs the binding. A missing
 * child ends in a NullPointerException naming its id.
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

public final class FragmentLocationTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView serversRecyclerView;

  @NonNull
  public final NestedScrollView swContainer;

  private FragmentLocationTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parent, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView serversRecyclerView, @NonNull NestedScrollView swContainer) {
    this.rootView = rootView;
    this.parent = parent;
    this.progressBar = progressBar;
    this.serversRecyclerView = serversRecyclerView;
    this.swContainer = swContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false and relies on the explicit addView for attaching.
    View root = inflater.inflate(R.layout.fragment_location_tv, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationTvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast is the first step, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is looked up, and it is never reported as a missing
      // view.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      // From here id is set before each lookup; if progressBar and swContainer are both missing,
      // only progressBar is named.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.serversRecyclerView;
      RecyclerView serversRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serversRecyclerView == null) {
        break missingId;
      }

      id = R.id.swContainer;
      NestedScrollView swContainer = ViewBindings.findChildViewById(rootView, id);
      if (swContainer == null) {
        break missingId;
      }

      // Every lookup has returned non-null by this point, so all fields of the new binding are
      // set.
      return new FragmentLocationTvBinding((ConstraintLayout) rootView, parent, progressBar,
          serversRecyclerView, swContainer);
    }
    // Reached only by a break; getResourceName gives the id's package:type/entry name, for example
    // one ending in id/swContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
