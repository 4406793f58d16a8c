/*
 * Builds and holds the views of the layout R.layout.content_forgot_password_tv, a LinearLayout
 * root with an email field, a reset button, a progress bar and background images. inflate creates
 * the tree and hands it to bind; bind finds each child by id and passes them to the private
 * constructor, which stores them in final fields. Every view is required, so bind either returns a
 * complete binding or throws, naming the first id it could not find.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ContentForgotPasswordTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtnForgot;

  @NonNull
  public final ImageView backgroundForgot;

  @NonNull
  public final EditText forgotPasswordEmail;

  /**
   * Not a separate child: bind fills this with the root LinearLayout, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout forgotPasswordMainLayout;

  @NonNull
  public final ProgressBar forgotPasswordProgress;

  @NonNull
  public final Button resetPassword;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View shadow;

  private ContentForgotPasswordTvBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtnForgot, @NonNull ImageView backgroundForgot,
      @NonNull EditText forgotPasswordEmail, @NonNull LinearLayout forgotPasswordMainLayout,
      @NonNull ProgressBar forgotPasswordProgress, @NonNull Button resetPassword,
      @NonNull View shadow) {
    this.rootView = rootView;
    this.backBtnForgot = backBtnForgot;
    this.backgroundForgot = backgroundForgot;
    this.forgotPasswordEmail = forgotPasswordEmail;
    this.forgotPasswordMainLayout = forgotPasswordMainLayout;
    this.forgotPasswordProgress = forgotPasswordProgress;
    this.resetPassword = resetPassword;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentForgotPasswordTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentForgotPasswordTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only so the inflater can create matching layout params for the root;
    // adding the root to parent happens in the next step. A true attachToParent with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.content_forgot_password_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentForgotPasswordTvBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backBtn_forgot;
      ImageButton backBtnForgot = ViewBindings.findChildViewById(rootView, id);
      if (backBtnForgot == null) {
        break missingId;
      }

      id = R.id.background_forgot;
      ImageView backgroundForgot = ViewBindings.findChildViewById(rootView, id);
      if (backgroundForgot == null) {
        break missingId;
      }

      id = R.id.forgot_password_email;
      EditText forgotPasswordEmail = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordEmail == null) {
        break missingId;
      }

      // The root doubles as forgotPasswordMainLayout without a lookup; the cast throws
      // ClassCastException if the inflated root is not a LinearLayout, before
      // forgot_password_progress is checked.
      LinearLayout forgotPasswordMainLayout = (LinearLayout) rootView;

      id = R.id.forgot_password_progress;
      ProgressBar forgotPasswordProgress = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordProgress == null) {
        break missingId;
      }

      id = R.id.reset_password;
      Button resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new ContentForgotPasswordTvBinding((LinearLayout) rootView, backBtnForgot,
          backgroundForgot, forgotPasswordEmail, forgotPasswordMainLayout,
          forgotPasswordProgress, resetPassword, shadow);
    }
    // Only a break reaches this line, so id still holds the id of the view that was not found, and
    // the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
