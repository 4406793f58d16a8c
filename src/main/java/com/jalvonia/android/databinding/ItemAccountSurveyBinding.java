/*
 * Binds the item_account_survey layout to typed fields. Either inflate overload builds the view
 * tree and passes it to bind, which looks up the radio button and the description text by id. It
 * then wraps them, together with the root, in an immutable holder. The root is cast to
 * ConstraintLayout and fills both rootView and clSurveyContainer, so those two fields hold the
 * same object. A missing child view ends binding with a NullPointerException that names its
 * resource id.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ItemAccountSurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root in for both parameters.
   */
  @NonNull
  public final ConstraintLayout clSurveyContainer;

  @NonNull
  public final RadioButton rbSurveyCheck;

  @NonNull
  public final TextView tvSurveyDescription;

  private ItemAccountSurveyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSurveyContainer, @NonNull RadioButton rbSurveyCheck,
      @NonNull TextView tvSurveyDescription) {
    this.rootView = rootView;
    this.clSurveyContainer = clSurveyContainer;
    this.rbSurveyCheck = rbSurveyCheck;
    this.tvSurveyDescription = tvSurveyDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching the view. Attaching happens through addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_account_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSurveyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout, before any child lookup
      // runs.
      ConstraintLayout clSurveyContainer = (ConstraintLayout) rootView;

      id = R.id.rbSurveyCheck;
      RadioButton rbSurveyCheck = ViewBindings.findChildViewById(rootView, id);
      if (rbSurveyCheck == null) {
        break missingId;
      }

      id = R.id.tvSurveyDescription;
      TextView tvSurveyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyDescription == null) {
        break missingId;
      }

      return new ItemAccountSurveyBinding((ConstraintLayout) rootView, clSurveyContainer,
          rbSurveyCheck, tvSurveyDescription);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
