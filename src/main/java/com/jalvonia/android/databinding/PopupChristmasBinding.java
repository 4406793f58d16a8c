/*
 * Gives typed access to the views of a popup layout. inflate builds the view tree and passes its
 * root to bind, which resolves each view by id. Six views are required, and bind checks them in
 * alphabetical order, throwing at the first one missing. textView7 alone may be absent, in which
 * case its field is null.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class PopupChristmasBinding implements ViewBinding {
  /**
   * Root of the bound tree, obtained by casting bind's argument, so the layout root must be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button goButton;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Only optional field here; it is null when the layout has no textView7.
   */
  @Nullable
  public final TextView textView7;

  private PopupChristmasBinding(@NonNull CoordinatorLayout rootView, @NonNull Button closeButton,
      @NonNull Button goButton, @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull Guideline guideline8, @NonNull ConstraintLayout main, @Nullable TextView textView7) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.goButton = goButton;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.main = main;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChristmasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChristmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the call returns the layout root, which bind needs. Attaching to the
    // parent happens separately below.
    View root = inflater.inflate(R.layout.popup_christmas, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so that combination needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChristmasBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each required lookup sets id before searching. For example, with guideline7 missing, the
    // break leaves id at R.id.guideline7, and the message names guideline7 even if guideline8 is
    // also missing.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.goButton;
      Button goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // No id assignment and no null check, so a missing textView7 does not stop construction.
      TextView textView7 = ViewBindings.findChildViewById(rootView, R.id.textView7);

      return new PopupChristmasBinding((CoordinatorLayout) rootView, closeButton, goButton,
          guideline6, guideline7, guideline8, main, textView7);
    }
    // Runs only after a break, turning the numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
