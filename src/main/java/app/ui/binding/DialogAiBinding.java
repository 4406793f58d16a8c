/*
 * Binds the layout LayoutIds.dialog_ai to fields for its required views, with a MaterialCardView
 * as root. inflate builds the tree and passes its root to bind. bind checks the children in a
 * fixed order, reuses the root itself for cvDialog, and throws a NullPointerException naming the
 * first absent child; only a complete set reaches the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.res.LayoutIds;
import app.res.ViewIds;
import util.ViewLookup;

public final class DialogAiBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnTryAi;

  @NonNull
  public final ConstraintLayout clZoogAi;

  /**
   * Holds the same MaterialCardView as rootView, because bind uses the root itself for this field
   * instead of looking it up by id.
   */
  @NonNull
  public final MaterialCardView cvDialog;

  @NonNull
  public final ImageView ivAiLogo;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNewFeature;

  @NonNull
  public final TextView tvRemoveFromHome;

  @NonNull
  public final TextView tvTitle;

  /**
   * Performs no checks and does not require rootView and cvDialog to be the same view; only bind
   * guarantees that.
   */
  public DialogAiBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton btnClose,
      @NonNull MaterialButton btnTryAi, @NonNull ConstraintLayout clZoogAi,
      @NonNull MaterialCardView cvDialog, @NonNull ImageView ivAiLogo,
      @NonNull ImageView ivBackground, @NonNull Space spaceBottom, @NonNull TextView tvDescription,
      @NonNull TextView tvNewFeature, @NonNull TextView tvRemoveFromHome,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnTryAi = btnTryAi;
    this.clZoogAi = clZoogAi;
    this.cvDialog = cvDialog;
    this.ivAiLogo = ivAiLogo;
    this.ivBackground = ivBackground;
    this.spaceBottom = spaceBottom;
    this.tvDescription = tvDescription;
    this.tvNewFeature = tvNewFeature;
    this.tvRemoveFromHome = tvRemoveFromHome;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done by hand, so the root handed to bind is the card and not the
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast sits between the lookups, so a root that is not a MaterialCardView throws
   * ClassCastException once btnClose, btnTryAi and clZoogAi are found, before the later children
   * are checked.
   */
  @NonNull
  public static DialogAiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is assigned only before lookups, so after a break it names the child that was null; the
    // cvDialog step leaves it unchanged. Example: if only tvNewFeature is missing, id is
    // ViewIds.tvNewFeature when the message is built.
    missingId: {
      id = ViewIds.btnClose;
      ImageButton btnClose = (ImageButton) ViewLookup.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.btnTryAi;
      MaterialButton btnTryAi = (MaterialButton) ViewLookup.findChildViewById(rootView, id);
      if (btnTryAi == null) {
        break missingId;
      }

      id = ViewIds.clZoogAi;
      ConstraintLayout clZoogAi = (ConstraintLayout) ViewLookup.findChildViewById(rootView, id);
      if (clZoogAi == null) {
        break missingId;
      }

      // The dialog card is the root view itself.
      MaterialCardView cvDialog = (MaterialCardView) rootView;

      id = ViewIds.ivAiLogo;
      ImageView ivAiLogo = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivAiLogo == null) {
        break missingId;
      }

      id = ViewIds.ivBackground;
      ImageView ivBackground = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.spaceBottom;
      Space spaceBottom = (Space) ViewLookup.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = ViewIds.tvDescription;
      TextView tvDescription = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tvNewFeature;
      TextView tvNewFeature = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvNewFeature == null) {
        break missingId;
      }

      id = ViewIds.tvRemoveFromHome;
      TextView tvRemoveFromHome = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvRemoveFromHome == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here; it is the same reference as cvDialog, so both constructor
      // arguments are one view.
      return new DialogAiBinding((MaterialCardView) rootView, btnClose, btnTryAi, clZoogAi, cvDialog,
          ivAiLogo, ivBackground, spaceBottom, tvDescription, tvNewFeature, tvRemoveFromHome,
          tvTitle);
    }
    // The thrown message holds the resource entry name of the missing child, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
