/*
 * Binds the dialog_send_logs layout: a send button, background and close images, two checkable
 * text views and a title under a ConstraintLayout root. inflate builds the layout and hands its
 * root to bind. bind looks up each child by id in a fixed sequence and returns a binding only when
 * all are present. The root also serves as the public clSendLogs field. A missing child raises a
 * NullPointerException naming the first absent id.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalvonia.android.R;

public final class DialogSendLogsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSend;

  /**
   * The layout root itself, cast in bind, and identical to rootView.
   */
  @NonNull
  public final ConstraintLayout clSendLogs;

  @NonNull
  public final ImageView ivBackground;

  /**
   * Resolved separately from ivBackground, so each image needs its own id in the layout.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CheckedTextView sendApp;

  @NonNull
  public final CheckedTextView sendEmail;

  @NonNull
  public final TextView tvTitle;

  private DialogSendLogsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSend, @NonNull ConstraintLayout clSendLogs,
      @NonNull ImageView ivBackground, @NonNull ImageView ivClose,
      @NonNull CheckedTextView sendApp, @NonNull CheckedTextView sendEmail,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.clSendLogs = clSendLogs;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.sendApp = sendApp;
    this.sendEmail = sendEmail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflated view comes back as the root; attaching is done
    // afterwards by addView when requested.
    View root = inflater.inflate(R.layout.dialog_send_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in the parent before bind checks its
    // children.
    return bind(root);
  }

  @NonNull
  public static DialogSendLogsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Only btnSend is checked before the root cast; every other lookup follows it, so a wrong root
    // type is reported before a missing ivClose.
    missingId: {
      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of dialog_send_logs is not a ConstraintLayout.
      ConstraintLayout clSendLogs = (ConstraintLayout) rootView;

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sendApp;
      // A view with this id that is not a CheckedTextView fails with ClassCastException rather
      // than being reported as missing.
      CheckedTextView sendApp = ViewBindings.findChildViewById(rootView, id);
      if (sendApp == null) {
        break missingId;
      }

      id = R.id.sendEmail;
      CheckedTextView sendEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six child lookups return views.
      return new DialogSendLogsBinding((ConstraintLayout) rootView, btnSend, clSendLogs,
          ivBackground, ivClose, sendApp, sendEmail, tvTitle);
    }
    // For example, a missing sendEmail yields com.jalvonia.android:id/sendEmail in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
