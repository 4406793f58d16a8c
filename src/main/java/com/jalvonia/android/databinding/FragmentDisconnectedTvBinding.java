/*
 * Binds the fragment_disconnected_tv layout, rooted at a RelativeLayout, to seven typed fields.
 * Compared with FragmentDisconnectedBinding, it adds layoutButton and serverIpText and reads
 * disconnectedForm as a RelativeLayout rather than a LinearLayout. The path is inflate, then bind,
 * then the private constructor. bind checks views in a fixed order and throws on the first absent
 * id. Each instance keeps the references found at that time.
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

public final class FragmentDisconnectedTvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView connecting;

  @NonNull
  public final LinearLayout connectingProgress;

  @NonNull
  public final RelativeLayout disconnectedForm;

  @NonNull
  public final ProgressBar disconnetedProgress;

  @NonNull
  public final RelativeLayout layoutButton;

  /**
   * Found under R.id.server_ip_text and checked sixth, after layoutButton.
   */
  @NonNull
  public final TextView serverIpText;

  @NonNull
  public final AppCompatImageButton turnOnButton;

  /**
   * Takes the root plus seven views and stores them without checks, relying on the null tests in
   * bind.
   */
  private FragmentDisconnectedTvBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView connecting, @NonNull LinearLayout connectingProgress,
      @NonNull RelativeLayout disconnectedForm, @NonNull ProgressBar disconnetedProgress,
      @NonNull RelativeLayout layoutButton, @NonNull TextView serverIpText,
      @NonNull AppCompatImageButton turnOnButton) {
    this.rootView = rootView;
    this.connecting = connecting;
    this.connectingProgress = connectingProgress;
    this.disconnectedForm = disconnectedForm;
    this.disconnetedProgress = disconnetedProgress;
    this.layoutButton = layoutButton;
    this.serverIpText = serverIpText;
    this.turnOnButton = turnOnButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisconnectedTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the caller places
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisconnectedTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses parent only for layout params, and the explicit addView below
    // is the sole attach step.
    View root = inflater.inflate(R.layout.fragment_disconnected_tv, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisconnectedTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Each failed lookup breaks out here, so only a full pass of all seven lookups reaches the
    // return.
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
      // A view of another type under this id throws ClassCastException at this assignment, before
      // any null check.
      RelativeLayout disconnectedForm = ViewBindings.findChildViewById(rootView, id);
      if (disconnectedForm == null) {
        break missingId;
      }

      id = R.id.disconneted_progress;
      ProgressBar disconnetedProgress = ViewBindings.findChildViewById(rootView, id);
      if (disconnetedProgress == null) {
        break missingId;
      }

      id = R.id.layout_button;
      RelativeLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.server_ip_text;
      TextView serverIpText = ViewBindings.findChildViewById(rootView, id);
      if (serverIpText == null) {
        break missingId;
      }

      id = R.id.turn_on_button;
      AppCompatImageButton turnOnButton = ViewBindings.findChildViewById(rootView, id);
      if (turnOnButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless rootView is a RelativeLayout.
      return new FragmentDisconnectedTvBinding((RelativeLayout) rootView, connecting,
          connectingProgress, disconnectedForm, disconnetedProgress, layoutButton, serverIpText,
          turnOnButton);
    }
    // Uses whichever id was assigned last before the break. With every view present except
    // server_ip_text, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
