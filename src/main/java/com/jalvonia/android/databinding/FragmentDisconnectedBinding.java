/*
 * Binds the fragment_disconnected layout, rooted at a RelativeLayout, to five typed fields, among
 * them a turnOnButton of type AppCompatImageButton. inflate creates the tree and passes it to
 * bind. bind finds each view by id, throws for the first absent one, and otherwise builds the
 * instance through the private constructor. Fields are final, so a binding keeps the views found
 * at bind time.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class FragmentDisconnectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView connecting;

  /**
   * A LinearLayout here, whereas FragmentConnectingBinding reads R.id.connecting_progress as a
   * RelativeLayout. The declared type must match the view in this layout.
   */
  @NonNull
  public final LinearLayout connectingProgress;

  @NonNull
  public final LinearLayout disconnectedForm;

  @NonNull
  public final ProgressBar disconnetedProgress;

  @NonNull
  public final AppCompatImageButton turnOnButton;

  /**
   * Stores the six references unchecked; only bind calls it.
   */
  private FragmentDisconnectedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView connecting, @NonNull LinearLayout connectingProgress,
      @NonNull LinearLayout disconnectedForm, @NonNull ProgressBar disconnetedProgress,
      @NonNull AppCompatImageButton turnOnButton) {
    this.rootView = rootView;
    this.connecting = connecting;
    this.connectingProgress = connectingProgress;
    this.disconnectedForm = disconnectedForm;
    this.disconnetedProgress = disconnetedProgress;
    this.turnOnButton = turnOnButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisconnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root; with no parent, no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisconnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false keeps the root detached while still building its layout
    // params for parent.
    View root = inflater.inflate(R.layout.fragment_disconnected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisconnectedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    missingId: {
      id = R.id.connecting;
      TextView connecting = ViewBindings.findChildViewById(rootView, id);
      if (connecting == null) {
        break missingId;
      }

      id = R.id.connecting_progress;
      LinearLayout connectingProgress = ViewBindings.findChildViewById(rootView, id);
      if (connectingProgress == null) {
        break missingId;
      }

      id = R.id.disconnected_form;
      LinearLayout disconnectedForm = ViewBindings.findChildViewById(rootView, id);
      if (disconnectedForm == null) {
        break missingId;
      }

      id = R.id.disconneted_progress;
      // Checked fourth, so an id missing here is reported only when connecting,
      // connecting_progress and disconnected_form were all found.
      ProgressBar disconnetedProgress = ViewBindings.findChildViewById(rootView, id);
      if (disconnetedProgress == null) {
        break missingId;
      }

      id = R.id.turn_on_button;
      AppCompatImageButton turnOnButton = ViewBindings.findChildViewById(rootView, id);
      if (turnOnButton == null) {
        break missingId;
      }

      // Runs only when all five views exist. A root that is not a RelativeLayout makes the cast
      // throw ClassCastException.
      return new FragmentDisconnectedBinding((RelativeLayout) rootView, connecting,
          connectingProgress, disconnectedForm, disconnetedProgress, turnOnButton);
    }
    // For example, with turn_on_button absent but the other four present, id ends as
    // R.id.turn_on_button and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
