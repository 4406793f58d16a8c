/*
 * Wraps a layout of eight required children under a ConstraintLayout root. inflate builds the
 * tree, and bind resolves each child by id, checks that it is present, casts it and hands
 * everything to the constructor. Two children are kept as plain View and are never cast. Only the
 * three-argument inflate exists here, so callers must state a parent, which may be null, and the
 * attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import views.ViewLookup;

public final class DialogSortServersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton btnApply;

  @NonNull
  public final ConstraintLayout clSort;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CheckedTextView tvByName;

  @NonNull
  public final CheckedTextView tvByPing;

  @NonNull
  public final TextView tvSort;

  /**
   * Held as a plain View; bind does no cast for it, so a widget of any type with this id is
   * accepted.
   */
  @NonNull
  public final View vSortByName;

  @NonNull
  public final View vSortByPing;

  /**
   * Stores references as passed; they are non-null when the object is built through bind.
   */
  public DialogSortServersBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnApply,
      @NonNull ConstraintLayout clSort, @NonNull ImageView ivClose, @NonNull CheckedTextView tvByName,
      @NonNull CheckedTextView tvByPing, @NonNull TextView tvSort, @NonNull View vSortByName,
      @NonNull View vSortByPing) {
    this.root = root;
    this.btnApply = btnApply;
    this.clSort = clSort;
    this.ivClose = ivClose;
    this.tvByName = tvByName;
    this.tvByPing = tvByPing;
    this.tvSort = tvSort;
    this.vSortByName = vSortByName;
    this.vSortByPing = vSortByPing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The only inflate entry point in this class; there is no overload without a parent and a flag.
   */
  @NonNull
  public static DialogSortServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_sort_servers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks eight children in order and returns on success; any absent child ends binding with a
   * NullPointerException that names it.
   */
  @NonNull
  public static DialogSortServersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.btnApply;
      MaterialButton btnApply = (MaterialButton) ViewLookup.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = ViewIds.clSort;
      ConstraintLayout clSort = (ConstraintLayout) ViewLookup.findChildViewById(rootView, id);
      if (clSort == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      ImageView ivClose = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tvByName;
      // If a view with this id exists but is a plain TextView, the CheckedTextView cast throws
      // ClassCastException here, before the null check runs.
      CheckedTextView tvByName = (CheckedTextView) ViewLookup.findChildViewById(rootView, id);
      if (tvByName == null) {
        break missingId;
      }

      id = ViewIds.tvByPing;
      CheckedTextView tvByPing = (CheckedTextView) ViewLookup.findChildViewById(rootView, id);
      if (tvByPing == null) {
        break missingId;
      }

      id = ViewIds.tvSort;
      TextView tvSort = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = ViewIds.vSortByName;
      // No cast is needed because the field type is View; only presence is checked.
      View vSortByName = ViewLookup.findChildViewById(rootView, id);
      if (vSortByName == null) {
        break missingId;
      }

      id = ViewIds.vSortByPing;
      View vSortByPing = ViewLookup.findChildViewById(rootView, id);
      if (vSortByPing == null) {
        break missingId;
      }

      // Example: a tree where all eight ids resolve reaches this line, and the root cast succeeds
      // only when rootView is a ConstraintLayout.
      return new DialogSortServersBinding((ConstraintLayout) rootView, btnApply, clSort, ivClose,
          tvByName, tvByPing, tvSort, vSortByName, vSortByPing);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
