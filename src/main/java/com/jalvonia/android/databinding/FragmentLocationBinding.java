/*
 * Binds the fragment_location layout: a contact button, a no-results container and its text, a
 * progress bar and a RecyclerView, plus the root exposed a second time as the field parent. The
 * inflate overloads build the view tree and call bind. bind looks up each child in order and
 * throws a NullPointerException that names the first missing id. Unlike the other children, parent
 * is the root itself, so its presence is not checked.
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

public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContactUs;

  @NonNull
  public final ConstraintLayout clSearchNoResults;

  /**
   * Always the same object as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView serversRecyclerView;

  @NonNull
  public final TextView tvSearchNoResult;

  private FragmentLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContactUs, @NonNull ConstraintLayout clSearchNoResults,
      @NonNull ConstraintLayout parent, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView serversRecyclerView, @NonNull TextView tvSearchNoResult) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.clSearchNoResults = clSearchNoResults;
    this.parent = parent;
    this.progressBar = progressBar;
    this.serversRecyclerView = serversRecyclerView;
    this.tvSearchNoResult = tvSearchNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for LayoutParams only, and the inflater never attaches; the manual addView
    // below handles attaching.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of checks fixes which id is reported: btnContactUs, then clSearchNoResults, then
    // progressBar, serversRecyclerView and tvSearchNoResult.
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

      // findChildViewById does not match the root itself, so the root is cast instead. The cast
      // runs after the first two checks: with a FrameLayout root and btnContactUs missing, the
      // missing-view error wins, but with both present this throws ClassCastException.
      ConstraintLayout parent = (ConstraintLayout) rootView;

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

      id = R.id.tvSearchNoResult;
      TextView tvSearchNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchNoResult == null) {
        break missingId;
      }

      // rootView is cast again here; this cannot fail, because the earlier cast of the same object
      // succeeded.
      return new FragmentLocationBinding((ConstraintLayout) rootView, btnContactUs,
          clSearchNoResults, parent, progressBar, serversRecyclerView, tvSearchNoResult);
    }
    // Only a break reaches here, and id still holds the last id tried, so the message names the
    // view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
