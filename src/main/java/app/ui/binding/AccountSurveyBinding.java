/*
 * Binds the views of the activity_account_survey layout. inflate builds the layout and hands it to
 * bind, which finds five children by id and throws if any is absent. Otherwise bind wraps them,
 * together with the ConstraintLayout root, in one object whose fields stay fixed afterwards.
 */
package app.ui.binding;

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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.util.ViewFinder;

public final class AccountSurveyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton deleteButton;

    @NonNull
    public final TextView deleteTitle;

    @NonNull
    public final RecyclerView surveyList;

    @NonNull
    public final EditText surveyText;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Parameters follow bind's lookup order, not the field order, so deleteTitle comes last
     * although it is declared second. Fields are assigned by name, so the order of the assignments
     * below does not matter.
     */
    public AccountSurveyBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull MaterialButton deleteButton,
        @NonNull EditText surveyText,
        @NonNull MaterialToolbar toolbar,
        @NonNull RecyclerView surveyList,
        @NonNull TextView deleteTitle) {
        this.rootLayout = rootLayout;
        this.deleteButton = deleteButton;
        this.deleteTitle = deleteTitle;
        this.surveyList = surveyList;
        this.surveyText = surveyText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AccountSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountSurveyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root (with true the inflater
        // would return parent), so bind always receives the ConstraintLayout. parent still
        // supplies layout params. A true attachToParent needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.activity_account_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountSurveyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Ids and fields differ in name: btnDelete gives deleteButton, and etSurvey gives
            // surveyText. The first id whose lookup returns null is the one named in the thrown
            // message.
            id = ViewIds.btnDelete;
            MaterialButton deleteButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = ViewIds.etSurvey;
            EditText surveyText = (EditText) ViewFinder.findChildViewById(rootView, id);
            if (surveyText == null) {
                break missingId;
            }

            id = ViewIds.materialToolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.rvSurvey;
            RecyclerView surveyList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (surveyList == null) {
                break missingId;
            }

            id = ViewIds.tvDeleteTitle;
            TextView deleteTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (deleteTitle == null) {
                break missingId;
            }

            // rootView is cast only here, after every child was found, so a root that is not a
            // ConstraintLayout fails with ClassCastException at this point.
            return new AccountSurveyBinding((ConstraintLayout) rootView, deleteButton, surveyText,
                toolbar, surveyList, deleteTitle);
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
