/*
 * Binds the sign-in layout's views once and exposes them as non-null fields. inflate builds the
 * view tree from the layout and hands it to bind. bind looks up each required child by id in a
 * fixed order, then either constructs the binding or throws an error naming the first id it did
 * not find. Because the constructor is private, a binding is built only through these static
 * methods.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import com.jalvonia.android.R;

/**
 * Holds the views of activity_login, the sign-in screen.
 */
public final class LoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView verificationStatus;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button forgotPasswordButton;

  /**
   * Only bind calls this, after it has found every view.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar toolbar,
      @NonNull TextInputLayout emailLayout,
      @NonNull TextInputLayout passwordLayout,
      @NonNull TextView verificationStatus,
      @NonNull Button loginButton,
      @NonNull Button forgotPasswordButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.verificationStatus = verificationStatus;
    this.loginButton = loginButton;
    this.forgotPasswordButton = forgotPasswordButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; parent only supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labeled block lets each failed lookup jump to the single error path below, with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches under the root, so these views may sit at any depth inside it.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.verification_status;
      TextView verificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (verificationStatus == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here.
      return new LoginBinding((ConstraintLayout) rootView, toolbar, emailLayout, passwordLayout, verificationStatus, loginButton, forgotPasswordButton);
    }
    // For example, a layout without the password field ends here with id at R.id.password_layout.
    // getResourceName turns that id into the full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown instead of returning a partial binding, so every public field of a built
    // binding is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
