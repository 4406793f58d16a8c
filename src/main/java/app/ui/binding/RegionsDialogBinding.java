/*
 * Binds the region picker dialog layout from LayoutIds.dialog_regions: eight CheckedTextView
 * entries, a title, a divider and the root container. Inflation leads to bind, which checks each
 * child id in turn through c2.a_2.a and throws with the resource name of the first one yielding
 * null. On success, every reference goes to the constructor. Which entry is checked, and how the
 * choice is read back, is left to the code holding the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RegionsDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView autoRegion;

  @NonNull
  public final CheckedTextView chinaRegion;

  /**
   * When created by bind, this refers to the same view as rootView, cast from the root a second
   * time, so it is not a separate nested layout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CheckedTextView egyptRegion;

  @NonNull
  public final CheckedTextView globalRegion;

  @NonNull
  public final CheckedTextView iranRegion;

  @NonNull
  public final CheckedTextView myanmarRegion;

  @NonNull
  public final CheckedTextView russiaRegion;

  @NonNull
  public final CheckedTextView turkmenistanRegion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * After rootView, the parameters follow alphabetical field order, with container placed among
   * the region views. The call in bind must keep this order, because swapping two CheckedTextView
   * arguments still compiles.
   */
  public RegionsDialogBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CheckedTextView autoRegion, @NonNull final CheckedTextView chinaRegion,
      @NonNull final ConstraintLayout container, @NonNull final CheckedTextView egyptRegion,
      @NonNull final CheckedTextView globalRegion, @NonNull final CheckedTextView iranRegion,
      @NonNull final CheckedTextView myanmarRegion, @NonNull final CheckedTextView russiaRegion,
      @NonNull final CheckedTextView turkmenistanRegion, @NonNull final TextView tvTitle,
      @NonNull final View vDivider) {
    this.rootView = rootView;
    this.autoRegion = autoRegion;
    this.chinaRegion = chinaRegion;
    this.container = container;
    this.egyptRegion = egyptRegion;
    this.globalRegion = globalRegion;
    this.iranRegion = iranRegion;
    this.myanmarRegion = myanmarRegion;
    this.russiaRegion = russiaRegion;
    this.turkmenistanRegion = turkmenistanRegion;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionsDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionsDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // False keeps the returned view the layout root; a true attachToParent then needs a non-null
    // parent for addView.
    final View root = inflater.inflate(LayoutIds.dialog_regions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionsDialogBinding bind(@NonNull final View rootView2) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = ViewIds.autoRegion;
      final CheckedTextView autoRegion = (CheckedTextView) c2.a_2.a(rootView2, id);
      if (autoRegion == null) {
        break missingId;
      }

      id = ViewIds.chinaRegion;
      final CheckedTextView chinaRegion = (CheckedTextView) c2.a_2.a(rootView2, id);
      if (chinaRegion == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after autoRegion and chinaRegion were found. If either of those is
      // missing, the missing-view exception is thrown first.
      final ConstraintLayout container = (ConstraintLayout) rootView2;

      id = ViewIds.egyptRegion;
      final CheckedTextView egyptRegion = (CheckedTextView) c2.a_2.a(rootView2, id);
      if (egyptRegion == null) {
        break missingId;
      }

      id = ViewIds.globalRegion;
      final CheckedTextView globalRegion = (CheckedTextView) c2.a_2.a(rootView2, id);
      if (globalRegion == null) {
        break missingId;
      }

      id = ViewIds.iranRegion;
      final CheckedTextView iranRegion = (CheckedTextView) c2.a_2.a(rootView2, id);
      if (iranRegion == null) {
        break missingId;
      }

      id = ViewIds.myanmarRegion;
      final CheckedTextView myanmarRegion = (CheckedTextView) c2.a_2.a(rootView2, id);
      if (myanmarRegion == null) {
        break missingId;
      }

      id = ViewIds.russiaRegion;
      final CheckedTextView russiaRegion = (CheckedTextView) c2.a_2.a(rootView2, id);
      if (russiaRegion == null) {
        break missingId;
      }

      id = ViewIds.turkmenistanRegion;
      final CheckedTextView turkmenistanRegion = (CheckedTextView) c2.a_2.a(rootView2, id);
      if (turkmenistanRegion == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      final TextView tvTitle = (TextView) c2.a_2.a(rootView2, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.vDivider;
      // No cast is needed because the field type is plain View, so any view class with this id is
      // accepted.
      final View vDivider = c2.a_2.a(rootView2, id);
      if (vDivider == null) {
        break missingId;
      }

      return new RegionsDialogBinding((ConstraintLayout) rootView2, autoRegion, chinaRegion,
          container, egyptRegion, globalRegion, iranRegion, myanmarRegion, russiaRegion,
          turkmenistanRegion, tvTitle, vDivider);
    }
    // If every lookup up to iranRegion succeeded and myanmarRegion gave null, id still holds
    // ViewIds.myanmarRegion here, and the message names that resource.
    final String missingId = rootView2.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
