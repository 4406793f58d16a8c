/*
 * Wraps the fragment_connecting layout so callers reach its seven required child views through
 * typed final fields rather than repeated id lookups. Either inflate builds the tree and passes it
 * to bind, or bind is called directly on a tree the caller already holds. bind resolves every
 * child before the constructor runs, so a finished instance never holds a null field, and a
 * missing child ends in an exception naming its id. getRoot returns the same view that bind
 * received.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class FragmentConnectingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button connectingDisconnectButton;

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

  @NonNull
  public final TextView progressText;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private FragmentConnectingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button connectingDisconnectButton, @NonNull RelativeLayout connectingProgress,
      @NonNull TextView connectionStatusTextview, @NonNull LinearLayout mainLayout,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarBackground,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.connectingDisconnectButton = connectingDisconnectButton;
    this.connectingProgress = connectingProgress;
    this.connectionStatusTextview = connectionStatusTextview;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.progressBarBackground = progressBarBackground;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is always false, so the branch below
    // alone decides it.
    View root = inflater.inflate(R.layout.fragment_connecting, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    missingId: {
      id = R.id.connecting_disconnect_button;
      // findChildViewById yields null instead of throwing when the id is absent. Each null check
      // then exits the labeled block early, skipping the return.
      Button connectingDisconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectingDisconnectButton == null) {
        break missingId;
      }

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

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a RelativeLayout makes
      // this cast throw ClassCastException.
      return new FragmentConnectingBinding((RelativeLayout) rootView, connectingDisconnectButton,
          connectingProgress, connectionStatusTextview, mainLayout, progressBar,
          progressBarBackground, progressText);
    }
    // id still holds the failed lookup. If progressBar and progress_text were both absent,
    // progressBar is tried first, so its name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
