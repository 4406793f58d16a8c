/*
 * Wraps the inflated contact layout in an object holding typed references to its root
 * ConstraintLayout and six child views. Both inflate overloads lead to the three-argument form,
 * which inflates the layout and passes the root to bind. bind looks up each required child by id
 * in a fixed order. It either builds the binding or throws a NullPointerException naming the first
 * id it could not resolve. The references never change after construction.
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

import app.res.LayoutIds;
import app.res.ViewIds;
import views.ViewFinder;

/**
 * Implements ViewBinding so generic screen code can reach the root through getRoot; every field is
 * final and assigned once by the constructor.
 */
public final class ActivityContactTvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvInstructionHelp;

  @NonNull
  public final TextView tvInstructionTitle;

  @NonNull
  public final TextView tvTitle;

  public ActivityContactTvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull ImageView ivQrCode,
      @NonNull TextView tvInstructionHelp, @NonNull TextView tvInstructionTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivQrCode = ivQrCode;
    this.tvInstructionHelp = tvInstructionHelp;
    this.tvInstructionTitle = tvInstructionTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactTvBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the view on its own, without parent-derived
    // layout params, and leaves it outside any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach forced to false so the inflater can take layout params from
    // it while attaching happens below; parent must be non-null whenever attachToParent is true,
    // or addView throws.
    View root = inflater.inflate(LayoutIds.activity_contact_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactTvBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set for the error message.
    int id;
    // Example: if ivBack and ivBackground resolve but ivQrCode does not, id holds ViewIds.ivQrCode
    // at the break, and tvInstructionHelp onward are never looked up.
    missingId: {
      id = ViewIds.ivBack;
      ImageView ivBack = ViewFinder.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ivBackground;
      ImageView ivBackground = ViewFinder.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.ivQrCode;
      ImageView ivQrCode = ViewFinder.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = ViewIds.tvInstructionHelp;
      TextView tvInstructionHelp = ViewFinder.findChildViewById(rootView, id);
      if (tvInstructionHelp == null) {
        break missingId;
      }

      id = ViewIds.tvInstructionTitle;
      TextView tvInstructionTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvInstructionTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child lookup has succeeded.
      return new ActivityContactTvBinding((ConstraintLayout) rootView, ivBack, ivBackground,
          ivQrCode, tvInstructionHelp, tvInstructionTitle, tvTitle);
    }
    // Reached only through a break, since the block otherwise returns, so id is the resource of
    // the first view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
