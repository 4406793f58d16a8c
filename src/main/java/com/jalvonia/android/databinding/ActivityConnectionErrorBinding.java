/*
 * Binds a layout whose root is a CoordinatorLayout and has no child fields, so getRoot is its only
 * view. The inflate methods inflate the tree and optionally attach it; bind then only rejects null
 * and casts the root.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvonia.android.R;

public final class ActivityConnectionErrorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivityConnectionErrorBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_connection_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectionErrorBinding bind(@NonNull View rootView) {
    // No children are looked up, so rejecting null here is the only check. A null root gives a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than CoordinatorLayout fails here with a ClassCastException.
    return new ActivityConnectionErrorBinding((CoordinatorLayout) rootView);
  }
}
