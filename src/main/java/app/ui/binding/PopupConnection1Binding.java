/*
 * Binds the popup_connection_1 layout, whose root is a CoordinatorLayout holding an inner
 * ConstraintLayout, to typed final fields. The inflate methods inflate the layout and hand the
 * root to bind. bind checks thirteen required children in a fixed order, and throws naming the
 * first missing ID. imageView15 is optional: it is looked up but may be null, so callers must
 * check it before use. The fields are final once constructed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import c2.a_2;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class PopupConnection1Binding implements ViewBinding {
  /**
   * Root of the popup. bind casts it to CoordinatorLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Guideline bodyGuideline;

  @NonNull
  public final Guideline bottomTitleGuideline;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Guideline endBodyGuideline;

  @NonNull
  public final Button goButton;

  /**
   * The only nullable field. It stays null when the layout has no view with ViewIds.imageView15,
   * and bind does not fail in that case.
   */
  @Nullable
  public final ImageView imageView15;

  /**
   * Inner ConstraintLayout found by ID under the CoordinatorLayout root. Unlike the dialog
   * bindings, it is a separate view from the root.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final Guideline startBodyGuideline;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final Guideline topTitleGuideline;

  public PopupConnection1Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bodyGuideline, @NonNull Guideline bottomTitleGuideline,
      @NonNull Button closeButton, @NonNull Guideline endBodyGuideline, @NonNull Button goButton,
      @Nullable ImageView imageView15, @NonNull ConstraintLayout main,
      @NonNull TextView priceTextView, @NonNull Guideline startBodyGuideline,
      @NonNull TextView textView11, @NonNull TextView textView13, @NonNull TextView textView17,
      @NonNull TextView textView9, @NonNull Guideline topTitleGuideline) {
    this.rootView = rootView;
    this.bodyGuideline = bodyGuideline;
    this.bottomTitleGuideline = bottomTitleGuideline;
    this.closeButton = closeButton;
    this.endBodyGuideline = endBodyGuideline;
    this.goButton = goButton;
    this.imageView15 = imageView15;
    this.main = main;
    this.priceTextView = priceTextView;
    this.startBodyGuideline = startBodyGuideline;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.textView17 = textView17;
    this.textView9 = textView9;
    this.topTitleGuideline = topTitleGuideline;
  }

  /**
   * Returns the root as CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConnection1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConnection1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the CoordinatorLayout root that bind casts. A
    // given parent only provides layout params.
    View root = inflater.inflate(LayoutIds.popup_connection_1, parent, false);
    if (attachToParent) {
      // Attached by hand. A true attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConnection1Binding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    // Labeled block. A null required lookup breaks out with id still set to that view's ID, and
    // full success returns inside. Example: if textView13 is missing, the eleven checks before it
    // pass, id holds ViewIds.textView13, and the message names it.
    missingId: {
      id = ViewIds.bodyGuideline;
      Guideline bodyGuideline = a_2.a(rootView, id);
      if (bodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.bottomTitleGuideline;
      Guideline bottomTitleGuideline = a_2.a(rootView, id);
      if (bottomTitleGuideline == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      Button closeButton = a_2.a(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.endBodyGuideline;
      Guideline endBodyGuideline = a_2.a(rootView, id);
      if (endBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.goButton;
      Button goButton = a_2.a(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      // Optional view. It is looked up without assigning id and without a null check, so a missing
      // imageView15 neither stops the bind nor appears in an error message. id keeps
      // ViewIds.goButton until main is checked.
      ImageView imageView15 = a_2.a(rootView, ViewIds.imageView15);

      id = ViewIds.main;
      ConstraintLayout main = a_2.a(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = ViewIds.priceTextView;
      TextView priceTextView = a_2.a(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = ViewIds.startBodyGuideline;
      Guideline startBodyGuideline = a_2.a(rootView, id);
      if (startBodyGuideline == null) {
        break missingId;
      }

      id = ViewIds.textView11;
      TextView textView11 = a_2.a(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = ViewIds.textView13;
      TextView textView13 = a_2.a(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = ViewIds.textView17;
      TextView textView17 = a_2.a(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = ViewIds.textView9;
      TextView textView9 = a_2.a(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = ViewIds.topTitleGuideline;
      Guideline topTitleGuideline = a_2.a(rootView, id);
      if (topTitleGuideline == null) {
        break missingId;
      }

      // Reached only when all thirteen required lookups succeeded. imageView15 may still be null
      // here.
      return new PopupConnection1Binding((CoordinatorLayout) rootView, bodyGuideline,
          bottomTitleGuideline, closeButton, endBodyGuideline, goButton, imageView15, main,
          priceTextView, startBodyGuideline, textView11, textView13, textView17, textView9,
          topTitleGuideline);
    }
    // Turns the numeric ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
