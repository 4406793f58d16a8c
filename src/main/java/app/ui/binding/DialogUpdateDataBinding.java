/*
 * Binds the dialog_update_data layout's buttons, texts and background image to typed final fields.
 * The inflate methods inflate the layout and pass the root to bind. bind looks up five required
 * children in order and uses the root itself as the content layout. If any lookup is null it
 * throws, naming that view's ID.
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

import c2.a_2;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class DialogUpdateDataBinding implements ViewBinding {
  /**
   * Root of the dialog layout. bind casts it to ConstraintLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final MaterialButton btnUpdate;

  /**
   * Same object as rootView, since bind takes both from the root. Changes made through either
   * field affect one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateApp;

  public DialogUpdateDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull MaterialButton btnUpdate,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivBackground,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdateApp) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnUpdate = btnUpdate;
    this.contentLayout = contentLayout;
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
  public static DialogUpdateDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the dialog root, which bind needs.
    View root = inflater.inflate(LayoutIds.dialog_update_data, parent, false);
    if (attachToParent) {
      // Attaching happens by hand. A true attachToParent needs a non-null parent, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateDataBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    // Labeled block. A null lookup breaks out with id still holding that view's ID. Example: if
    // tvTitle is missing, id equals ViewIds.tvTitle when the block ends, and the message names it.
    missingId: {
      id = ViewIds.btnOk;
      MaterialButton btnOk = a_2.a(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = ViewIds.btnUpdate;
      MaterialButton btnUpdate = a_2.a(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // No lookup and no id update, because the content layout is the root. This step cannot break
      // out, and id keeps ViewIds.btnUpdate until the next assignment.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.ivBackground;
      ImageView ivBackground = a_2.a(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = a_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tvUpdateApp;
      TextView tvUpdateApp = a_2.a(rootView, id);
      if (tvUpdateApp == null) {
        break missingId;
      }

      return new DialogUpdateDataBinding((ConstraintLayout) rootView, btnOk, btnUpdate,
          contentLayout, ivBackground, tvTitle, tvUpdateApp);
    }
    // Turns the ID into its full resource name, so the error shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
