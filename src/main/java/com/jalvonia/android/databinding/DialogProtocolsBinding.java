/*
 * Binds the dialog_protocols layout: five checkable text views, an upgrade button, a title, a
 * divider and the ConstraintLayout root. inflate builds the layout and passes its root to bind.
 * bind resolves each child by id in a fixed order and returns a binding only if every one exists.
 * The root is also exposed as clProtocols. Any missing child produces a NullPointerException
 * naming the first absent id.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class DialogProtocolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView autoProtocol;

  @NonNull
  public final Button btnUpgrade;

  /**
   * The root itself, obtained by casting in bind; it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clProtocols;

  @NonNull
  public final CheckedTextView shadowProtocol;

  @NonNull
  public final CheckedTextView tcpProtocol;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CheckedTextView updProtocol;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final CheckedTextView wireguardProtocol;

  private DialogProtocolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView autoProtocol, @NonNull Button btnUpgrade,
      @NonNull ConstraintLayout clProtocols, @NonNull CheckedTextView shadowProtocol,
      @NonNull CheckedTextView tcpProtocol, @NonNull TextView tvTitle,
      @NonNull CheckedTextView updProtocol, @NonNull View vDivider,
      @NonNull CheckedTextView wireguardProtocol) {
    this.rootView = rootView;
    this.autoProtocol = autoProtocol;
    this.btnUpgrade = btnUpgrade;
    this.clProtocols = clProtocols;
    this.shadowProtocol = shadowProtocol;
    this.tcpProtocol = tcpProtocol;
    this.tvTitle = tvTitle;
    this.updProtocol = updProtocol;
    this.vDivider = vDivider;
    this.wireguardProtocol = wireguardProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the inflated root rather than the parent;
    // attaching, if requested, happens through addView.
    View root = inflater.inflate(R.layout.dialog_protocols, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order matters only for reporting: if several children are missing, the one earliest in this
    // sequence is named, for example autoProtocol over tvTitle.
    missingId: {
      id = R.id.autoProtocol;
      CheckedTextView autoProtocol = ViewBindings.findChildViewById(rootView, id);
      if (autoProtocol == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      // A view with this id that is not a Button fails here with ClassCastException instead of
      // taking the missing-view path.
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      // Not an id lookup; a root that is not a ConstraintLayout throws ClassCastException here,
      // after autoProtocol and btnUpgrade have been found.
      ConstraintLayout clProtocols = (ConstraintLayout) rootView;

      id = R.id.shadowProtocol;
      CheckedTextView shadowProtocol = ViewBindings.findChildViewById(rootView, id);
      if (shadowProtocol == null) {
        break missingId;
      }

      id = R.id.tcpProtocol;
      CheckedTextView tcpProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tcpProtocol == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.updProtocol;
      CheckedTextView updProtocol = ViewBindings.findChildViewById(rootView, id);
      if (updProtocol == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // This lookup cannot fail on type, only by being absent.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.wireguardProtocol;
      CheckedTextView wireguardProtocol = ViewBindings.findChildViewById(rootView, id);
      if (wireguardProtocol == null) {
        break missingId;
      }

      // Reached only after all eight child lookups return non-null.
      return new DialogProtocolsBinding((ConstraintLayout) rootView, autoProtocol, btnUpgrade,
          clProtocols, shadowProtocol, tcpProtocol, tvTitle, updProtocol, vDivider,
          wireguardProtocol);
    }
    // The name has the form package:type/entry, for example
    // com.jalvonia.android:id/wireguardProtocol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
