/*
 * Binds the streaming screen layout: a ConstraintLayout root containing a contact button, a
 * no-results panel with its text, a progress bar and a RecyclerView of servers. Either inflate
 * overload builds the tree and passes it to bind. bind checks each required child id in order and
 * throws, naming the first one missing. The parent field is the root itself, so rootView and
 * parent refer to one object.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalvonia.android.R;

public final class FragmentStreamingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContactUs;

  @NonNull
  public final ConstraintLayout clSearchNoResults;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvServers;

  @NonNull
  public final TextView tvSearchNoResult;

  private FragmentStreamingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContactUs, @NonNull ConstraintLayout clSearchNoResults,
      @NonNull ConstraintLayout parent, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvServers, @NonNull TextView tvSearchNoResult) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.clSearchNoResults = clSearchNoResults;
    this.parent = parent;
    this.pbLoading = pbLoading;
    this.rvServers = rvServers;
    this.tvSearchNoResult = tvSearchNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parameter named parent here is the container ViewGroup and is unrelated to the parent
    // field. It only shapes the root's layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.fragment_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnContactUs;
      MaterialButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.clSearchNoResults;
      ConstraintLayout clSearchNoResults = ViewBindings.findChildViewById(rootView, id);
      if (clSearchNoResults == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's children and never matches the root, so
      // the root is cast directly. A non-ConstraintLayout root throws ClassCastException here,
      // after the first two lookups.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvServers;
      // Typed as RecyclerView, so its adapter and layout manager can be set on the field directly.
      RecyclerView rvServers = ViewBindings.findChildViewById(rootView, id);
      if (rvServers == null) {
        break missingId;
      }

      id = R.id.tvSearchNoResult;
      TextView tvSearchNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchNoResult == null) {
        break missingId;
      }

      // rootView and parent are passed as two arguments but are the same ConstraintLayout
      // instance.
      return new FragmentStreamingBinding((ConstraintLayout) rootView, btnContactUs,
          clSearchNoResults, parent, pbLoading, rvServers, tvSearchNoResult);
    }
    // The id left by the failing check becomes the message. For example, a layout lacking
    // rvServers ends the message in ":id/rvServers".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
