/*
 * Gives the account survey screen typed access to its five views, and all of them must be present.
 * Both inflate overloads end in bind, which looks the views up in turn and builds the binding only
 * after every lookup has succeeded. Otherwise bind throws with the name of the missing view.
 * getRoot returns the ConstraintLayout that the binding was built from.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.jalvonia.android.R;

public final class ActivityAccountSurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final EditText etSurvey;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final RecyclerView rvSurvey;

  @NonNull
  public final TextView tvDeleteTitle;

  private ActivityAccountSurveyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDelete, @NonNull EditText etSurvey,
      @NonNull MaterialToolbar materialToolbar, @NonNull RecyclerView rvSurvey,
      @NonNull TextView tvDeleteTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.etSurvey = etSurvey;
    this.materialToolbar = materialToolbar;
    this.rvSurvey = rvSurvey;
    this.tvDeleteTitle = tvDeleteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout root itself. With attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_account_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSurveyBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // A break skips the constructor and lands on the throw, and the first missing view in lookup
    // order is the one reported. For example, with both etSurvey and rvSurvey absent, the message
    // names etSurvey.
    missingId: {
      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.etSurvey;
      EditText etSurvey = ViewBindings.findChildViewById(rootView, id);
      if (etSurvey == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.rvSurvey;
      RecyclerView rvSurvey = ViewBindings.findChildViewById(rootView, id);
      if (rvSurvey == null) {
        break missingId;
      }

      id = R.id.tvDeleteTitle;
      TextView tvDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityAccountSurveyBinding((ConstraintLayout) rootView, btnDelete, etSurvey,
          materialToolbar, rvSurvey, tvDeleteTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
