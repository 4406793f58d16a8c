/*
 * Binds the dialog_regions layout: three checkable text views, a title and a divider under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind, which finds each
 * child by id in order and constructs the binding only when all are present. The root is held
 * twice, as rootView and as the public clProtocols. The first missing id is reported in a
 * NullPointerException.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class DialogRegionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView autoRegion;

  @NonNull
  public final CheckedTextView chinaRegion;

  /**
   * Same object as rootView, cast from the dialog_regions root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout clProtocols;

  @NonNull
  public final CheckedTextView globalRegion;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so only its absence, not its class, can fail the lookup.
   */
  @NonNull
  public final View vDivider;

  private DialogRegionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView autoRegion, @NonNull CheckedTextView chinaRegion,
      @NonNull ConstraintLayout clProtocols, @NonNull CheckedTextView globalRegion,
      @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.autoRegion = autoRegion;
    this.chinaRegion = chinaRegion;
    this.clProtocols = clProtocols;
    this.globalRegion = globalRegion;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflated root is returned; the parent only
    // contributes layout params unless addView attaches it below.
    View root = inflater.inflate(R.layout.dialog_regions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step sets id before searching, so after a break id holds the missing view; if both
    // chinaRegion and vDivider are absent, only chinaRegion is reported.
    missingId: {
      id = R.id.autoRegion;
      CheckedTextView autoRegion = ViewBindings.findChildViewById(rootView, id);
      if (autoRegion == null) {
        break missingId;
      }

      id = R.id.chinaRegion;
      CheckedTextView chinaRegion = ViewBindings.findChildViewById(rootView, id);
      if (chinaRegion == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout this throws ClassCastException, after autoRegion and
      // chinaRegion have already been found.
      ConstraintLayout clProtocols = (ConstraintLayout) rootView;

      id = R.id.globalRegion;
      CheckedTextView globalRegion = ViewBindings.findChildViewById(rootView, id);
      if (globalRegion == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Runs only once all five child lookups have succeeded.
      return new DialogRegionsBinding((ConstraintLayout) rootView, autoRegion, chinaRegion,
          clProtocols, globalRegion, tvTitle, vDivider);
    }
    // For example, a missing globalRegion produces com.jalvonia.android:id/globalRegion in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
