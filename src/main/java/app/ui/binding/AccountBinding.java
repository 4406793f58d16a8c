/*
 * Wraps an inflated account screen layout, whose root must be a ConstraintLayout, in an object
 * holding typed references to its required child views. The static bind method calls c2.a_2.a with
 * each id from ViewIds, stops at the first null result and throws with that id's resource name,
 * and otherwise passes every reference to the constructor. The fields are final and public, so
 * callers read them directly once bind returns. getRoot hands back the same root for attaching to
 * a window or parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res.ViewIds;

public final class AccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When built through bind, this is the very same object as rootView, since both come from
   * casting the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvHaveAccountTitle;

  @NonNull
  public final TextView tvHomeMenuTitle;

  @NonNull
  public final TextView tvInfoMenuTitle;

  @NonNull
  public final TextView tvLogoutTitle;

  @NonNull
  public final TextView tvSettingsMenuTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vAccountBadge;

  @NonNull
  public final View vHeader;

  /**
   * Stores the references as given without checking them; the NonNull annotations only guide
   * tooling and do not stop a null at run time.
   */
  public AccountBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout container, @NonNull final Button loginButton,
      @NonNull final TextView tvAccountTitle, @NonNull final TextView tvHaveAccountTitle,
      @NonNull final TextView tvHomeMenuTitle, @NonNull final TextView tvInfoMenuTitle,
      @NonNull final TextView tvLogoutTitle, @NonNull final TextView tvSettingsMenuTitle,
      @NonNull final TextView tvUserName, @NonNull final View vAccountBadge,
      @NonNull final View vHeader) {
    this.rootView = rootView;
    this.container = container;
    this.loginButton = loginButton;
    this.tvAccountTitle = tvAccountTitle;
    this.tvHaveAccountTitle = tvHaveAccountTitle;
    this.tvHomeMenuTitle = tvHomeMenuTitle;
    this.tvInfoMenuTitle = tvInfoMenuTitle;
    this.tvLogoutTitle = tvLogoutTitle;
    this.tvSettingsMenuTitle = tvSettingsMenuTitle;
    this.tvUserName = tvUserName;
    this.vAccountBadge = vAccountBadge;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBinding bind(@NonNull final View rootView2) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the identifier that produced null.
    missingId: {
      // Casting here, before any lookup, means a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      final ConstraintLayout container = (ConstraintLayout) rootView2;

      id = ViewIds.loginButton;
      final Button loginButton = (Button) c2.a_2.a(rootView2, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ViewIds.tvAccountTitle;
      final TextView tvAccountTitle = (TextView) c2.a_2.a(rootView2, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = ViewIds.tvHaveAccountTitle;
      final TextView tvHaveAccountTitle = (TextView) c2.a_2.a(rootView2, id);
      if (tvHaveAccountTitle == null) {
        break missingId;
      }

      id = ViewIds.tvHomeMenuTitle;
      final TextView tvHomeMenuTitle = (TextView) c2.a_2.a(rootView2, id);
      if (tvHomeMenuTitle == null) {
        break missingId;
      }

      id = ViewIds.tvInfoMenuTitle;
      final TextView tvInfoMenuTitle = (TextView) c2.a_2.a(rootView2, id);
      if (tvInfoMenuTitle == null) {
        break missingId;
      }

      id = ViewIds.tvLogoutTitle;
      final TextView tvLogoutTitle = (TextView) c2.a_2.a(rootView2, id);
      if (tvLogoutTitle == null) {
        break missingId;
      }

      id = ViewIds.tvSettingsMenuTitle;
      final TextView tvSettingsMenuTitle = (TextView) c2.a_2.a(rootView2, id);
      if (tvSettingsMenuTitle == null) {
        break missingId;
      }

      id = ViewIds.tvUserName;
      final TextView tvUserName = (TextView) c2.a_2.a(rootView2, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = ViewIds.vAccountBadge;
      final View vAccountBadge = c2.a_2.a(rootView2, id);
      if (vAccountBadge == null) {
        break missingId;
      }

      id = ViewIds.vHeader;
      final View vHeader = c2.a_2.a(rootView2, id);
      if (vHeader == null) {
        break missingId;
      }

      return new AccountBinding((ConstraintLayout) rootView2, container, loginButton,
          tvAccountTitle, tvHaveAccountTitle, tvHomeMenuTitle, tvInfoMenuTitle, tvLogoutTitle,
          tvSettingsMenuTitle, tvUserName, vAccountBadge, vHeader);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing
    // view; if the id itself is unknown to the resources, Resources.NotFoundException is thrown
    // instead.
    final String missingId = rootView2.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
