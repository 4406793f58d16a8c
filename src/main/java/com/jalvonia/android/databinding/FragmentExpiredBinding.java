/*
 * Wraps the fragment_expired layout so that its single button can be reached as a typed field.
 * Both inflate overloads end in bind, and callers holding an already inflated view can call bind
 * directly. bind looks the button up once and throws when it is absent, so a returned instance
 * always holds a non-null button.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class FragmentExpiredBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button expireButton;

  private FragmentExpiredBinding(@NonNull FrameLayout rootView, @NonNull Button expireButton) {
    this.rootView = rootView;
    this.expireButton = expireButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the view; attaching is done by hand just below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpiredBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.expire_button;
      Button expireButton = ViewBindings.findChildViewById(rootView, id);
      if (expireButton == null) {
        break missingId;
      }

      return new FragmentExpiredBinding((FrameLayout) rootView, expireButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
