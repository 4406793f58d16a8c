/*
 * Binds the dialog_out_support layout: two buttons, a background image and two text views under a
 * ConstraintLayout root. inflate creates the layout and hands its root to bind, which finds each
 * child by id in order and builds the instance only if all are present. The root doubles as the
 * public clOutSupport field. The first missing id ends binding with a NullPointerException
 * carrying its resource name.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalvonia.android.R;

public final class DialogOutSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnExit;

  @NonNull
  public final MaterialButton btnUpdateApp;

  /**
   * Same object as rootView; bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clOutSupport;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateApp;

  private DialogOutSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnExit, @NonNull MaterialButton btnUpdateApp,
      @NonNull ConstraintLayout clOutSupport, @NonNull ImageView ivBackground,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdateApp) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnUpdateApp = btnUpdateApp;
    this.clOutSupport = clOutSupport;
    this.ivBackground = ivBackground;
    this.tvTitle = tvTitle;
    this.tvUpdateApp = tvUpdateApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflated view, not the parent, is returned;
    // attaching is done by addView instead.
    View root = inflater.inflate(R.layout.dialog_out_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Both buttons are checked before the root cast, so a missing button is reported even when the
    // root has the wrong type.
    missingId: {
      id = R.id.btnExit;
      MaterialButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnUpdateApp;
      MaterialButton btnUpdateApp = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateApp == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout clOutSupport = (ConstraintLayout) rootView;

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateApp;
      TextView tvUpdateApp = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateApp == null) {
        break missingId;
      }

      // Reached only after all five child lookups succeed.
      return new DialogOutSupportBinding((ConstraintLayout) rootView, btnExit, btnUpdateApp,
          clOutSupport, ivBackground, tvTitle, tvUpdateApp);
    }
    // For example, a missing tvUpdateApp gives com.jalvonia.android:id/tvUpdateApp in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
