/*
 * Binds the activity_help_tv layout: inflate or an existing root leads to bind, which finds six
 * child views by ID in order and either returns an object holding them with the ConstraintLayout
 * root or throws a NullPointerException naming the first ID it could not find.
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

import com.jalvonia.android.R;

public final class ActivityHelpTvBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts its argument to ConstraintLayout, so another root type
   * fails after the lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  private ActivityHelpTvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull ImageView ivQrCode,
      @NonNull TextView tvInstructionHelp, @NonNull TextView tvInstructionTitle,
      @NonNull TextView tvTitle) {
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
  public static ActivityHelpTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout parameters; when
    // attachToParent is true, parent must be non-null and keeps the root even if bind then throws.
    View root = inflater.inflate(R.layout.activity_help_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpTvBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set to that lookup's ID; the order below
    // decides which ID is reported when several are absent.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvInstructionHelp;
      TextView tvInstructionHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionHelp == null) {
        break missingId;
      }

      id = R.id.tvInstructionTitle;
      TextView tvInstructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The found view must be a TextView or a subclass, since the generic result is cast on
      // assignment.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityHelpTvBinding((ConstraintLayout) rootView, ivBack, ivBackground, ivQrCode,
          tvInstructionHelp, tvInstructionTitle, tvTitle);
    }
    // Resolves the stored ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
