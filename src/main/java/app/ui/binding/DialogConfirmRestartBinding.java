/*
 * Binds the restart confirmation dialog layout to typed references for its button, background
 * image and two text views. The container field is the root view itself, so container and rootView
 * refer to one object. Inflating goes through the three-argument inflate, which delegates to bind.
 * bind fails with a NullPointerException naming the first required child it cannot find.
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

public final class DialogConfirmRestartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRestartApp;

  /**
   * Always the same object as rootView, because bind assigns it from the cast root instead of a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateApp;

  public DialogConfirmRestartBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogConfirmRestartBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false attach: the root is inflated detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is only used for layout params here; attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_confirm_restart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmRestartBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set for the error message.
    int id;
    // Example: if btnRestartApp and ivBackground resolve but tvTitle does not, id is
    // ViewIds.tvTitle when the block exits and tvUpdateApp is skipped.
    missingId: {
      id = ViewIds.btnRestartApp;
      MaterialButton btnRestartApp = ViewFinder.findChildViewById(rootView, id);
      if (btnRestartApp == null) {
        break missingId;
      }

      // No lookup and no change to id: the root is cast directly, so a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining children are
      // checked.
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

      return new DialogConfirmRestartBinding((ConstraintLayout) rootView, btnRestartApp, container,
          ivBackground, tvTitle, tvUpdateApp);
    }
    // Only the break path reaches here, so id always names a view whose lookup returned null,
    // never the container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
