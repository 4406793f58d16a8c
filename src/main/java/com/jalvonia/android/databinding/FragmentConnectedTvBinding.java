/*
 * Binds the four child views of R.layout.fragment_connected_tv to final fields. inflate builds the
 * tree and hands its root to bind, which looks up each id in order. bind then either builds the
 * binding through the private constructor or throws a NullPointerException naming the first id not
 * found. The root must be a RelativeLayout, since bind casts it.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class FragmentConnectedTvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed ImageButton here, while the other connected binding declares btn_disconnect as a Button;
   * each must match its own layout.
   */
  @NonNull
  public final ImageButton btnDisconnect;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final TextView connectedText;

  @NonNull
  public final TextView serverIpText;

  private FragmentConnectedTvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnDisconnect, @NonNull RelativeLayout btnLayout,
      @NonNull TextView connectedText, @NonNull TextView serverIpText) {
    this.rootView = rootView;
    this.btnDisconnect = btnDisconnect;
    this.btnLayout = btnLayout;
    this.connectedText = connectedText;
    this.serverIpText = serverIpText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectedTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectedTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view; parent, when given, only supplies its
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_connected_tv, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectedTvBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in field order: if both btn_disconnect and server_ip_text are absent, only
      // btn_disconnect is reported, because the first break ends the lookups.
      id = R.id.btn_disconnect;
      ImageButton btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.connected_text;
      TextView connectedText = ViewBindings.findChildViewById(rootView, id);
      if (connectedText == null) {
        break missingId;
      }

      id = R.id.server_ip_text;
      TextView serverIpText = ViewBindings.findChildViewById(rootView, id);
      if (serverIpText == null) {
        break missingId;
      }

      return new FragmentConnectedTvBinding((RelativeLayout) rootView, btnDisconnect, btnLayout,
          connectedText, serverIpText);
    }
    // Reached only through a break, with id still naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
