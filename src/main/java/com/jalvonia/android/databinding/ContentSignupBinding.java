/*
 * Binds the content_signup layout to typed fields. inflate builds the tree and passes its root to
 * bind, which resolves six required input views and one optional progress bar by ID. A missing
 * required view makes bind throw and name the first absent ID. The root must be a
 * CoordinatorLayout, since bind casts it.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalvonia.android.R;

public final class ContentSignupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText signupEmail;

  @NonNull
  public final TextInputLayout signupEmailLayout;

  @NonNull
  public final TextInputEditText signupPassword;

  @NonNull
  public final TextInputEditText signupPasswordConfirm;

  @NonNull
  public final TextInputLayout signupPasswordConfirmLayout;

  @NonNull
  public final TextInputLayout signupPasswordLayout;

  /**
   * The only optional view here: bind looks it up without a check, so it is null when the layout
   * has no signup_progress and callers must test it.
   */
  @Nullable
  public final ProgressBar signupProgress;

  /**
   * Private and reached only through bind. Every argument except signupProgress has already been
   * null-checked there.
   */
  private ContentSignupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText signupEmail, @NonNull TextInputLayout signupEmailLayout,
      @NonNull TextInputEditText signupPassword, @NonNull TextInputEditText signupPasswordConfirm,
      @NonNull TextInputLayout signupPasswordConfirmLayout,
      @NonNull TextInputLayout signupPasswordLayout, @Nullable ProgressBar signupProgress) {
    this.rootView = rootView;
    this.signupEmail = signupEmail;
    this.signupEmailLayout = signupEmailLayout;
    this.signupPassword = signupPassword;
    this.signupPasswordConfirm = signupPasswordConfirm;
    this.signupPasswordConfirmLayout = signupPasswordConfirmLayout;
    this.signupPasswordLayout = signupPasswordLayout;
    this.signupProgress = signupProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself for bind to search, not
    // parent.
    View root = inflater.inflate(R.layout.content_signup, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSignupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the required ID being looked up, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.signup_email;
      TextInputEditText signupEmail = ViewBindings.findChildViewById(rootView, id);
      if (signupEmail == null) {
        break missingId;
      }

      id = R.id.signup_email_layout;
      TextInputLayout signupEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (signupEmailLayout == null) {
        break missingId;
      }

      id = R.id.signup_password;
      TextInputEditText signupPassword = ViewBindings.findChildViewById(rootView, id);
      if (signupPassword == null) {
        break missingId;
      }

      id = R.id.signup_password_confirm;
      TextInputEditText signupPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (signupPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.signup_password_confirm_layout;
      TextInputLayout signupPasswordConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (signupPasswordConfirmLayout == null) {
        break missingId;
      }

      id = R.id.signup_password_layout;
      TextInputLayout signupPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (signupPasswordLayout == null) {
        break missingId;
      }

      // No assignment to id and no break here, so a missing progress bar never causes bind to
      // throw.
      ProgressBar signupProgress = ViewBindings.findChildViewById(rootView, R.id.signup_progress);

      // The root is cast to CoordinatorLayout, which throws ClassCastException for any other root
      // type.
      return new ContentSignupBinding((CoordinatorLayout) rootView, signupEmail, signupEmailLayout,
          signupPassword, signupPasswordConfirm, signupPasswordConfirmLayout, signupPasswordLayout,
          signupProgress);
    }
    // getResourceName turns the ID into package:type/name. For example, a missing password
    // confirmation field is reported ending in id/signup_password_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
