/*
 * Binds activity_deeplink_handler, whose only bound view is its ConstraintLayout root. The
 * one-argument inflate delegates with no parent and no attaching, and bind only checks for null
 * and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

/** Layout resource activity_deeplink_handler. */
public final class DeeplinkHandlerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DeeplinkHandlerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeeplinkHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeeplinkHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_deeplink_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeeplinkHandlerBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail with a NullPointerException whose message is
    // rootView, before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DeeplinkHandlerBinding((ConstraintLayout) rootView);
  }
}
