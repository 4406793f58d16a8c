/*
 * Binds the activity_signup_tv layout: three AppCompatEditText inputs, three text views, a logo, a
 * toolbar and a button. inflate builds the layout and passes its root to bind, and bind can also
 * be used on a root inflated elsewhere. bind checks every child in a fixed order and throws for
 * the first one it cannot find. No field is optional, so all of them are non-null on any returned
 * instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;

public final class SignupBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSignup;

  /**
   * The three AppCompatEditText fields are the editable inputs, while the TextView fields declared
   * later are separate views, so text must be read from the et fields, not from the tv fields.
   */
  @NonNull
  public final AppCompatEditText etConfirmPassword;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final TextView tvConfirmPassword;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPassword;

  /**
   * Stores the references as given and runs no checks, so a direct caller must pass non-null views
   * for every parameter.
   */
  public SignupBinding2(@NonNull ConstraintLayout rootView, @NonNull Button btnSignup,
      @NonNull AppCompatEditText etConfirmPassword, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etPassword, @NonNull ImageView ivLogo,
      @NonNull MaterialToolbar materialToolbar, @NonNull TextView tvConfirmPassword,
      @NonNull TextView tvEmail, @NonNull TextView tvPassword) {
    this.rootView = rootView;
    this.btnSignup = btnSignup;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivLogo = ivLogo;
    this.materialToolbar = materialToolbar;
    this.tvConfirmPassword = tvConfirmPassword;
    this.tvEmail = tvEmail;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attachToParent true
    // requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(LayoutIds.activity_signup_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is written before each lookup, so a break leaves it at the missing view; with btnSignup
    // absent, for example, id stays ViewIds.btnSignup and the message names that resource, and the
    // later views are never looked up.
    missingId: {
      id = ViewIds.btnSignup;
      Button btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = ViewIds.etConfirmPassword;
      AppCompatEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = ViewIds.etEmail;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = ViewIds.etPassword;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = ViewIds.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewIds.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = ViewIds.tvConfirmPassword;
      TextView tvConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPassword == null) {
        break missingId;
      }

      id = ViewIds.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = ViewIds.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout, for example if a
      // child view is passed instead of the layout root.
      return new SignupBinding2((ConstraintLayout) rootView, btnSignup, etConfirmPassword, etEmail,
          etPassword, ivLogo, materialToolbar, tvConfirmPassword, tvEmail, tvPassword);
    }
    // Only reached through a break from the block above; the numeric id is turned into its
    // resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
