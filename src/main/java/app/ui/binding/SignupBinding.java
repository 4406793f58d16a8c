/*
 * Gives typed access to the activity_signup layout. It has a CoordinatorLayout root, an app bar, a
 * collapsing toolbar, a toolbar, an inner ConstraintLayout, email and password fields with their
 * input layouts, a CircularProgressButton and two guidelines. inflate builds the tree and bind
 * resolves each child by id. Eleven children are required and a missing one triggers a
 * NullPointerException naming it, while the two guidelines are accepted as null. Callers must
 * therefore null-check guideline4 and guideline5 but can use every other field directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SignupBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Null when the inflated layout has no view with this id; bind never fails because of its
   * absence.
   */
  @Nullable
  public final Guideline guideline4;

  @Nullable
  public final Guideline guideline5;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final CircularProgressButton signupButton;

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
   * Unlike the other arguments, guideline4 and guideline5 may be null, matching what bind passes
   * when those lookups find nothing.
   */
  public SignupBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @Nullable Guideline guideline4,
      @Nullable Guideline guideline5, @NonNull ConstraintLayout main,
      @NonNull MaterialToolbar materialToolbar, @NonNull CircularProgressButton signupButton,
      @NonNull TextInputEditText signupEmail, @NonNull TextInputLayout signupEmailLayout,
      @NonNull TextInputEditText signupPassword,
      @NonNull TextInputEditText signupPasswordConfirm,
      @NonNull TextInputLayout signupPasswordConfirmLayout,
      @NonNull TextInputLayout signupPasswordLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.main = main;
    this.materialToolbar = materialToolbar;
    this.signupButton = signupButton;
    this.signupEmail = signupEmail;
    this.signupEmailLayout = signupEmailLayout;
    this.signupPassword = signupPassword;
    this.signupPasswordConfirm = signupPasswordConfirm;
    this.signupPasswordConfirmLayout = signupPasswordConfirmLayout;
    this.signupPasswordLayout = signupPasswordLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is returned detached and without layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflated root itself is returned. When attachToParent is
    // true the root is added to parent below, which must then be non-null.
    View root = inflater.inflate(LayoutIds.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      // id tracks the lookup in progress. With appBarLayout present and collapsingToolbarLayout
      // absent, the break leaves id at ViewIds.collapsingToolbarLayout and the message names it.
      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The guidelines are optional and may be absent from some layout variants.
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, ViewIds.guideline4);

      // Neither guideline lookup assigns id or breaks, so if main is missing next the reported id
      // is ViewIds.main, never a guideline id.
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, ViewIds.guideline5);

      id = ViewIds.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = ViewIds.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = ViewIds.signupButton;
      CircularProgressButton signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      // Each of the email, password and confirmation fields has a separate TextInputLayout lookup.
      // Both halves are required, so a layout that drops either one cannot be bound.
      id = ViewIds.signup_email;
      TextInputEditText signupEmail = ViewBindings.findChildViewById(rootView, id);
      if (signupEmail == null) {
        break missingId;
      }

      id = ViewIds.signup_email_layout;
      TextInputLayout signupEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (signupEmailLayout == null) {
        break missingId;
      }

      id = ViewIds.signup_password;
      TextInputEditText signupPassword = ViewBindings.findChildViewById(rootView, id);
      if (signupPassword == null) {
        break missingId;
      }

      id = ViewIds.signup_password_confirm;
      TextInputEditText signupPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (signupPasswordConfirm == null) {
        break missingId;
      }

      id = ViewIds.signup_password_confirm_layout;
      TextInputLayout signupPasswordConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (signupPasswordConfirmLayout == null) {
        break missingId;
      }

      id = ViewIds.signup_password_layout;
      TextInputLayout signupPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (signupPasswordLayout == null) {
        break missingId;
      }

      // The root cast demands a CoordinatorLayout at the top of the layout. Any other root type
      // passes every lookup and then throws ClassCastException.
      return new SignupBinding((CoordinatorLayout) rootView, appBarLayout, collapsingToolbarLayout,
          guideline4, guideline5, main, materialToolbar, signupButton, signupEmail,
          signupEmailLayout, signupPassword, signupPasswordConfirm, signupPasswordConfirmLayout,
          signupPasswordLayout);
    }
    // Reached only by a break from a required lookup; the resource name turns the numeric id into
    // a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
