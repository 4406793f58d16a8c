/*
 * Inflates activity_login_tv, looks up its six required child views by id, and exposes them as
 * final fields beside the ConstraintLayout root. Both inflate overloads funnel into bind, which
 * checks the views in a fixed order: back button, background image, e-mail, password,
 * forgot-password, sign-in. The first view that is absent ends the search and raises
 * NullPointerException naming that id's resource. A found view of the wrong class, or a root that
 * is not a ConstraintLayout, fails with ClassCastException instead.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

/**
 * Holds the views of activity_login_tv that the TV sign-in screen uses.
 */
public final class ActivityLoginTvBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the very view bind received, so it is the view the caller attaches
   * or sets as content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageView backgroundImageview;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final Button signInButton;

  private ActivityLoginTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtn,
      @NonNull ImageView backgroundImageview,
      @NonNull EditText email,
      @NonNull EditText password,
      @NonNull Button forgotPasswordButton,
      @NonNull Button signInButton) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backgroundImageview = backgroundImageview;
    this.email = email;
    this.password = password;
    this.forgotPasswordButton = forgotPasswordButton;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginTvBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; parent only supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_login_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginTvBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.backBtn;
      // Searches the root's descendants only, not the root itself and not the rest of the window.
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.background_imageview;
      ImageView backgroundImageview = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageview == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here.
      return new ActivityLoginTvBinding((ConstraintLayout) rootView, backBtn, backgroundImageview, email, password, forgotPasswordButton, signInButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
