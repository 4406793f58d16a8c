/*
 * Gives typed access to the seven required views of the fragment_connecting_tv layout under a
 * RelativeLayout root. Beside FragmentConnectingBinding it holds a progressLayout and no
 * disconnect button, and the other six fields match in name and type. Control flows from inflate
 * to bind to the private constructor, and bind may also be used alone on an existing tree. All
 * fields are final and set once, holding the references found at bind time.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class FragmentConnectingTvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout connectingProgress;

  @NonNull
  public final TextView connectionStatusTextview;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarBackground;

  /**
   * Looked up by R.id.progress_layout and checked sixth, between progressBar_background and
   * progress_text.
   */
  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressText;

  /**
   * Does no validation itself; bind hands it only non-null views.
   */
  private FragmentConnectingTvBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout connectingProgress, @NonNull TextView connectionStatusTextview,
      @NonNull LinearLayout mainLayout, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarBackground, @NonNull RelativeLayout progressLayout,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.connectingProgress = connectingProgress;
    this.connectionStatusTextview = connectionStatusTextview;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.progressBarBackground = progressBarBackground;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectingTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectingTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while the false flag keeps
    // the root detached until the check below.
    View root = inflater.inflate(R.layout.fragment_connecting_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectingTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // The block ends either in the return below or in a break, and only a break reaches the throw
    // after it.
    missingId: {
      id = R.id.connecting_progress;
      RelativeLayout connectingProgress = ViewBindings.findChildViewById(rootView, id);
      if (connectingProgress == null) {
        break missingId;
      }

      id = R.id.connection_status_textview;
      TextView connectionStatusTextview = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatusTextview == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar_background;
      ProgressBar progressBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBackground == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // Only runs once all seven views are found. The cast throws ClassCastException if rootView
      // is some other type than RelativeLayout.
      return new FragmentConnectingTvBinding((RelativeLayout) rootView, connectingProgress,
          connectionStatusTextview, mainLayout, progressBar, progressBarBackground, progressLayout,
          progressText);
    }
    // getResourceName turns the integer id into its full resource name for the message. For
    // example, it gives the name for R.id.progress_layout when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
