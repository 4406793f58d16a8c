/*
 * Wraps an inflated survey row so callers get its radio button and description text as typed
 * fields. inflate builds the view tree from the layout resource and hands its root to bind. bind
 * checks each required child and either constructs the binding or throws, naming the first id it
 * could not find. The root itself doubles as contentLayout, so both fields point at one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import util.ViewFinder;

public final class AccountSurveyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RadioButton surveyCheck;

  @NonNull
  public final TextView surveyDescription;

  public AccountSurveyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RadioButton surveyCheck,
      @NonNull TextView surveyDescription) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.surveyCheck = surveyCheck;
    this.surveyDescription = surveyDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSurveyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while attachment is left to the check below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(app.res.LayoutIds.item_account_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSurveyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, so contentLayout and rootView are the same view. A
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = app.res.ViewIds.rbSurveyCheck;
      RadioButton surveyCheck = (RadioButton) ViewFinder.findChildViewById(rootView, id);
      if (surveyCheck == null) {
        break missingId;
      }

      id = app.res.ViewIds.tvSurveyDescription;
      TextView surveyDescription = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (surveyDescription == null) {
        break missingId;
      }

      return new AccountSurveyItemBinding((ConstraintLayout) rootView, contentLayout, surveyCheck,
          surveyDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
