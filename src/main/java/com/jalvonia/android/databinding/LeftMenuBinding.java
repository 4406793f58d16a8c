/*
 * Gives typed access to eight child views of the R.layout.left_menu tree under its RelativeLayout
 * root: an ImageView, an ImageButton and six TextViews. inflate builds the tree and passes it to
 * bind. bind finds each child by ID in declaration order and returns an instance only when none is
 * missing; otherwise it throws with the first missing view's resource name.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class LeftMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgClose;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView menu0;

  @NonNull
  public final TextView menu1;

  @NonNull
  public final TextView menu2;

  @NonNull
  public final TextView menu3;

  @NonNull
  public final TextView menu4;

  @NonNull
  public final TextView txtMail;

  private LeftMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgClose,
      @NonNull ImageButton btnClose, @NonNull TextView menu0, @NonNull TextView menu1,
      @NonNull TextView menu2, @NonNull TextView menu3, @NonNull TextView menu4,
      @NonNull TextView txtMail) {
    this.rootView = rootView;
    this.bgClose = bgClose;
    this.btnClose = btnClose;
    this.menu0 = menu0;
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu3 = menu3;
    this.menu4 = menu4;
    this.txtMail = txtMail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the inflated root comes back, then adds it to parent
    // only when asked; attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.left_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftMenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its ID.
    int id;
    missingId: {
      // Field and ID spellings differ here, bgClose against bg_close, so a renamed ID must be
      // changed on this line. If bg_close is found but btn_close is not, id holds R.id.btn_close
      // on exit and menu0 through txt_mail are never searched.
      id = R.id.bg_close;
      ImageView bgClose = ViewBindings.findChildViewById(rootView, id);
      if (bgClose == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.menu0;
      TextView menu0 = ViewBindings.findChildViewById(rootView, id);
      if (menu0 == null) {
        break missingId;
      }

      id = R.id.menu1;
      TextView menu1 = ViewBindings.findChildViewById(rootView, id);
      if (menu1 == null) {
        break missingId;
      }

      id = R.id.menu2;
      TextView menu2 = ViewBindings.findChildViewById(rootView, id);
      if (menu2 == null) {
        break missingId;
      }

      id = R.id.menu3;
      TextView menu3 = ViewBindings.findChildViewById(rootView, id);
      if (menu3 == null) {
        break missingId;
      }

      id = R.id.menu4;
      TextView menu4 = ViewBindings.findChildViewById(rootView, id);
      if (menu4 == null) {
        break missingId;
      }

      id = R.id.txt_mail;
      TextView txtMail = ViewBindings.findChildViewById(rootView, id);
      if (txtMail == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eight lookups succeed; a root of another type
      // then throws ClassCastException.
      return new LeftMenuBinding((RelativeLayout) rootView, bgClose, btnClose, menu0, menu1, menu2,
          menu3, menu4, txtMail);
    }
    // Reached only after a failed lookup, so id always names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
