/*
 * Creates or wraps the help screen layout read from LayoutIds.activity_help_tv and exposes its six
 * required child views as final fields. Either inflate overload builds the view tree and then
 * calls bind. bind gets each child through c2.a_2.a, throws naming the first id that yields null,
 * and finally casts the root to ConstraintLayout. Callers use getRoot to place the tree and the
 * fields to drive its views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class HelpTvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvInstructionHelp;

  @NonNull
  public final TextView tvInstructionTitle;

  @NonNull
  public final TextView tvTitle;

  public HelpTvBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView ivBack,
      @NonNull final ImageView ivBackground, @NonNull final ImageView ivQrCode,
      @NonNull final TextView tvInstructionHelp, @NonNull final TextView tvInstructionTitle,
      @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivQrCode = ivQrCode;
    this.tvInstructionHelp = tvInstructionHelp;
    this.tvInstructionTitle = tvInstructionTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpTvBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflating with no parent drops the layout parameters written on the XML root; use the
    // three-argument form when the eventual container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpTvBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout parameters. Attachment
    // is left false and done by hand below, so bind always receives the layout's own root rather
    // than the parent that inflate would return when attaching.
    final View root = inflater.inflate(LayoutIds.activity_help_tv, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpTvBinding bind(@NonNull final View rootView2) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = ViewIds.ivBack;
      final ImageView ivBack = (ImageView) c2.a_2.a(rootView2, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ivBackground;
      final ImageView ivBackground = (ImageView) c2.a_2.a(rootView2, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.ivQrCode;
      final ImageView ivQrCode = (ImageView) c2.a_2.a(rootView2, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = ViewIds.tvInstructionHelp;
      final TextView tvInstructionHelp = (TextView) c2.a_2.a(rootView2, id);
      if (tvInstructionHelp == null) {
        break missingId;
      }

      id = ViewIds.tvInstructionTitle;
      final TextView tvInstructionTitle = (TextView) c2.a_2.a(rootView2, id);
      if (tvInstructionTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      final TextView tvTitle = (TextView) c2.a_2.a(rootView2, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new HelpTvBinding((ConstraintLayout) rootView2, ivBack, ivBackground, ivQrCode,
          tvInstructionHelp, tvInstructionTitle, tvTitle);
    }
    final String missingId = rootView2.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
