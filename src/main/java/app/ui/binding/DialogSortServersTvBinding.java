/*
 * Binds a layout with nine required children under a ConstraintLayout root. inflate builds the
 * tree, and bind looks each child up by id, stops at the first one it cannot find and otherwise
 * passes them all to the constructor. Here btnApply is a TextView and an extra ImageView,
 * ivCloseBackground, is required, so a tree bound by this class must carry that id as well. A
 * child that is not found raises a NullPointerException, and a child or root of another type
 * raises a ClassCastException.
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

import app.res.LayoutIds;
import app.res.ViewIds;
import views.ViewLookup;

public final class DialogSortServersTvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as TextView, so any TextView subclass with this id binds here, including a Button.
   */
  @NonNull
  public final TextView btnApply;

  @NonNull
  public final ConstraintLayout clSort;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseBackground;

  @NonNull
  public final CheckedTextView tvByName;

  @NonNull
  public final CheckedTextView tvByPing;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final View vSortByName;

  @NonNull
  public final View vSortByPing;

  /**
   * Stores arguments without checks; bind supplies non-null values.
   */
  public DialogSortServersTvBinding(@NonNull ConstraintLayout root, @NonNull TextView btnApply,
      @NonNull ConstraintLayout clSort, @NonNull ImageView ivClose,
      @NonNull ImageView ivCloseBackground, @NonNull CheckedTextView tvByName,
      @NonNull CheckedTextView tvByPing, @NonNull TextView tvSort, @NonNull View vSortByName,
      @NonNull View vSortByPing) {
    this.root = root;
    this.btnApply = btnApply;
    this.clSort = clSort;
    this.ivClose = ivClose;
    this.ivCloseBackground = ivCloseBackground;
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
   * Delegates with a null parent and attach false, leaving the root detached and without parent
   * layout params.
   */
  @NonNull
  public static DialogSortServersTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortServersTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and only when asked.
    View root = inflater.inflate(LayoutIds.dialog_sort_servers_tv, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups in fixed order; the absence of any one throws, and there is no optional child.
   */
  @NonNull
  public static DialogSortServersTvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.btnApply;
      TextView btnApply = (TextView) ViewLookup.findChildViewById(rootView, id);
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

      // Example: if btnApply, clSort and ivClose resolve but ivCloseBackground does not, id equals
      // ViewIds.ivCloseBackground at the break and the message names that entry.
      id = ViewIds.ivCloseBackground;
      ImageView ivCloseBackground = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivCloseBackground == null) {
        break missingId;
      }

      id = ViewIds.tvByName;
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
      // Kept as View with no cast, so only presence is checked for this id.
      View vSortByName = ViewLookup.findChildViewById(rootView, id);
      if (vSortByName == null) {
        break missingId;
      }

      id = ViewIds.vSortByPing;
      View vSortByPing = ViewLookup.findChildViewById(rootView, id);
      if (vSortByPing == null) {
        break missingId;
      }

      // The root cast happens after all lookups, so absent children are reported before a root
      // type mismatch.
      return new DialogSortServersTvBinding((ConstraintLayout) rootView, btnApply, clSort, ivClose,
          ivCloseBackground, tvByName, tvByPing, tvSort, vSortByName, vSortByPing);
    }
    // getResourceName maps id to its full resource name for the message; an id with no resource
    // entry would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
