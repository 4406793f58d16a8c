/*
 * Gives typed access to the send-logs dialog layout from LayoutIds.dialog_send_logs: a send
 * button, two CheckedTextView options, a close image, a background image, a title and the root
 * container. The inflate overloads create the tree and pass its root to bind. bind checks each
 * child id through c2.a_2.a, throws naming the first id yielding null, and otherwise constructs
 * the binding.
 */
package app.ui.binding;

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

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;

public final class SendLogsDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSend;

  /**
   * Filled by bind with the root itself, so it and rootView are one view under two names.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CheckedTextView sendApp;

  @NonNull
  public final CheckedTextView sendEmail;

  @NonNull
  public final TextView tvTitle;

  public SendLogsDialogBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton btnSend, @NonNull final ConstraintLayout container,
      @NonNull final ImageView ivBackground, @NonNull final ImageView ivClose,
      @NonNull final CheckedTextView sendApp, @NonNull final CheckedTextView sendEmail,
      @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.container = container;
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
  public static SendLogsDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    // Without a parent, the layout parameters written on the XML root are not kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendLogsDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.dialog_send_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendLogsDialogBinding bind(@NonNull final View rootView2) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = ViewIds.btnSend;
      final MaterialButton btnSend = (MaterialButton) c2.a_2.a(rootView2, id);
      if (btnSend == null) {
        break missingId;
      }

      // The cast comes after btnSend is found and before the remaining lookups. A root of another
      // class throws ClassCastException at this point, unless btnSend was already missing.
      final ConstraintLayout container = (ConstraintLayout) rootView2;

      id = ViewIds.ivBackground;
      final ImageView ivBackground = (ImageView) c2.a_2.a(rootView2, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      final ImageView ivClose = (ImageView) c2.a_2.a(rootView2, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.sendApp;
      // sendApp and sendEmail are both required here; which of them is checked is not managed by
      // this class.
      final CheckedTextView sendApp = (CheckedTextView) c2.a_2.a(rootView2, id);
      if (sendApp == null) {
        break missingId;
      }

      id = ViewIds.sendEmail;
      final CheckedTextView sendEmail = (CheckedTextView) c2.a_2.a(rootView2, id);
      if (sendEmail == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      final TextView tvTitle = (TextView) c2.a_2.a(rootView2, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SendLogsDialogBinding((ConstraintLayout) rootView2, btnSend, container,
          ivBackground, ivClose, sendApp, sendEmail, tvTitle);
    }
    // Only a null lookup reaches this line, and id is whichever identifier was assigned last. For
    // example, it is ViewIds.ivClose when btnSend and ivBackground were found but ivClose was not.
    final String missingId = rootView2.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
