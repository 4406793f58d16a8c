/*
 * Binds one account menu item layout. Its LinearLayout root also serves as llItemAccount and
 * contains a title TextView and a plain view. inflate and bind follow a single path: bind checks
 * the two child ids in order and throws naming the first absent one.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ItemAccountMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind takes it by casting the root.
   */
  @NonNull
  public final LinearLayout llItemAccount;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final View vAccountMenu;

  private ItemAccountMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemAccount, @NonNull TextView tvAccountTitle,
      @NonNull View vAccountMenu) {
    this.rootView = rootView;
    this.llItemAccount = llItemAccount;
    this.tvAccountTitle = tvAccountTitle;
    this.vAccountMenu = vAccountMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the container lets the inflater apply suitable layout params to the item root
    // without attaching it. Attachment only happens through addView, which needs a non-null
    // container.
    View root = inflater.inflate(R.layout.item_account_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any id is assigned, but every break below follows an assignment, so
      // the error path always has an id. A root that is not a LinearLayout throws
      // ClassCastException here before any lookup.
      LinearLayout llItemAccount = (LinearLayout) rootView;

      id = R.id.tvAccountTitle;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.vAccountMenu;
      // Typed as plain View, so any view carrying this id passes.
      View vAccountMenu = ViewBindings.findChildViewById(rootView, id);
      if (vAccountMenu == null) {
        break missingId;
      }

      return new ItemAccountMenuBinding((LinearLayout) rootView, llItemAccount, tvAccountTitle,
          vAccountMenu);
    }
    // A missing title reports tvAccountTitle even when vAccountMenu is also absent, because the
    // title is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
