/*
 * Binds the fragment_expired_tv layout, exposing its button, its RelativeLayout container and its
 * plan TextView as final fields. Both inflate overloads route into bind. bind resolves the three
 * views in a fixed order and either returns a fully populated binding or throws, so no field is
 * left null.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class FragmentExpiredTvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button expireButton;

  @NonNull
  public final RelativeLayout expiredLayout;

  @NonNull
  public final TextView planText;

  private FragmentExpiredTvBinding(@NonNull FrameLayout rootView, @NonNull Button expireButton,
      @NonNull RelativeLayout expiredLayout, @NonNull TextView planText) {
    this.rootView = rootView;
    this.expireButton = expireButton;
    this.expiredLayout = expiredLayout;
    this.planText = planText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpiredTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpiredTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_expired_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpiredTvBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Lookups run in the order button, layout, text, and the first failure decides the reported
    // id: with expired_layout absent, the exception names expired_layout even if plan_text is
    // missing too.
    missingId: {
      id = R.id.expire_button;
      Button expireButton = ViewBindings.findChildViewById(rootView, id);
      if (expireButton == null) {
        break missingId;
      }

      id = R.id.expired_layout;
      RelativeLayout expiredLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiredLayout == null) {
        break missingId;
      }

      id = R.id.plan_text;
      TextView planText = ViewBindings.findChildViewById(rootView, id);
      if (planText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with
      // ClassCastException, even after all three children were found.
      return new FragmentExpiredTvBinding((FrameLayout) rootView, expireButton, expiredLayout,
          planText);
    }
    // getResourceName turns the int id back into its package:type/entry text, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
