/*
 * Binds the TV restart confirmation dialog layout to typed references for its button, background
 * image and two text views. The container field is the root view itself, not a separate child.
 * Both inflate overloads lead through the three-argument version into bind. bind resolves each
 * child by id in order and throws a NullPointerException naming the first id that resolves to
 * null.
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

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import views.ViewFinder;

public final class DialogConfirmRestartTvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRestartApp;

  /**
   * Holds the same object as rootView; bind assigns it by casting the root rather than looking up
   * an id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateApp;

  public DialogConfirmRestartTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRestartApp, @NonNull ConstraintLayout container,
      @NonNull ImageView ivBackground, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateApp) {
    this.rootView = rootView;
    this.btnRestartApp = btnRestartApp;
    this.container = container;
    this.ivBackground = ivBackground;
    this.tvTitle = tvTitle;
    this.tvUpdateApp = tvUpdateApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmRestartTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false gives a standalone root the caller must add to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmRestartTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the TV layout resource with attach forced to false; the manual addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_confirm_restart_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmRestartTvBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set for the error message.
    int id;
    // Example: if only btnRestartApp is present, the ivBackground lookup returns null, id holds
    // ViewIds.ivBackground, and the title lookups never run.
    missingId: {
      id = ViewIds.btnRestartApp;
      MaterialButton btnRestartApp = ViewFinder.findChildViewById(rootView, id);
      if (btnRestartApp == null) {
        break missingId;
      }

      // The root is cast without a lookup, so id still names btnRestartApp here; a root of another
      // type throws ClassCastException at this point, before later children are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.ivBackground;
      ImageView ivBackground = ViewFinder.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tvUpdateApp;
      TextView tvUpdateApp = ViewFinder.findChildViewById(rootView, id);
      if (tvUpdateApp == null) {
        break missingId;
      }

      return new DialogConfirmRestartTvBinding((ConstraintLayout) rootView, btnRestartApp, container,
          ivBackground, tvTitle, tvUpdateApp);
    }
    // Only a break leads here, so id is the resource of the first child that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
