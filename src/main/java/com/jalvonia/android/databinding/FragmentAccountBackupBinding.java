/*
 * Binds the fragment_account_backup layout: a ConstraintLayout root with 29 required descendant
 * views, from buttons and cards to a toolbar, a progress indicator and a DownBanner. inflate
 * creates the tree and passes its root to bind. bind looks each view up by id in a fixed order and
 * either throws on the first one missing or passes all of them to the private constructor. Every
 * field is final and non-null once built, so code using an instance needs no null checks. getRoot
 * returns the same root that bind received.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.jalvonia.android.R;
import com.jalvonia.android.util.DownBanner;

public final class FragmentAccountBackupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final Button btnLogout;

    @NonNull
    public final Button btnSetCredentials;

    @NonNull
    public final Button deleteAccountButton;

    @NonNull
    public final DownBanner downBanner;

    @NonNull
    public final TextView expiredDateTextView;

    @NonNull
    public final TextView expiredDaysTextView;

    @NonNull
    public final MaterialCardView freePlanCardView;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final ImageView ivHeadPhones;

    @NonNull
    public final MaterialCardView logOutCardView;

    @NonNull
    public final MaterialCardView loginCardView;

    @NonNull
    public final TextView loginTextView;

    @NonNull
    public final LinearLayout mainLinearlayout;

    @NonNull
    public final MaterialToolbar materialToolbar;

    @NonNull
    public final TextView nameCurrentPlanTextView;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final Button restorePurchaseButton;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialCardView setCredentialsCardView;

    @NonNull
    public final TextView setCredentialsTextView;

    @NonNull
    public final MaterialCardView supportCardView;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView tvUserid;

    @NonNull
    public final TextView usedDescriptionTextView;

    @NonNull
    public final TextView usedPercentTextView;

    @NonNull
    public final TextView usedTextView;

    @NonNull
    public final MaterialCardView userIdCardView;

    @NonNull
    public final TextView userIdTextView;

    /**
     * Private, so bind is the only way to get an instance. bind calls it only once every argument
     * has been found non-null.
     */
    private FragmentAccountBackupBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
            @NonNull Button btnLogout, @NonNull Button btnSetCredentials, @NonNull Button deleteAccountButton,
            @NonNull DownBanner downBanner, @NonNull TextView expiredDateTextView,
            @NonNull TextView expiredDaysTextView, @NonNull MaterialCardView freePlanCardView,
            @NonNull Guideline guideline3, @NonNull ImageView ivHeadPhones, @NonNull MaterialCardView logOutCardView,
            @NonNull MaterialCardView loginCardView, @NonNull TextView loginTextView,
            @NonNull LinearLayout mainLinearlayout, @NonNull MaterialToolbar materialToolbar,
            @NonNull TextView nameCurrentPlanTextView, @NonNull CircularProgressIndicator progressIndicator,
            @NonNull Button restorePurchaseButton, @NonNull ScrollView scrollView,
            @NonNull MaterialCardView setCredentialsCardView, @NonNull TextView setCredentialsTextView,
            @NonNull MaterialCardView supportCardView, @NonNull TextView textView10, @NonNull TextView tvUserid,
            @NonNull TextView usedDescriptionTextView, @NonNull TextView usedPercentTextView,
            @NonNull TextView usedTextView, @NonNull MaterialCardView userIdCardView,
            @NonNull TextView userIdTextView) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnLogout = btnLogout;
        this.btnSetCredentials = btnSetCredentials;
        this.deleteAccountButton = deleteAccountButton;
        this.downBanner = downBanner;
        this.expiredDateTextView = expiredDateTextView;
        this.expiredDaysTextView = expiredDaysTextView;
        this.freePlanCardView = freePlanCardView;
        this.guideline3 = guideline3;
        this.ivHeadPhones = ivHeadPhones;
        this.logOutCardView = logOutCardView;
        this.loginCardView = loginCardView;
        this.loginTextView = loginTextView;
        this.mainLinearlayout = mainLinearlayout;
        this.materialToolbar = materialToolbar;
        this.nameCurrentPlanTextView = nameCurrentPlanTextView;
        this.progressIndicator = progressIndicator;
        this.restorePurchaseButton = restorePurchaseButton;
        this.scrollView = scrollView;
        this.setCredentialsCardView = setCredentialsCardView;
        this.setCredentialsTextView = setCredentialsTextView;
        this.supportCardView = supportCardView;
        this.textView10 = textView10;
        this.tvUserid = tvUserid;
        this.usedDescriptionTextView = usedDescriptionTextView;
        this.usedPercentTextView = usedPercentTextView;
        this.usedTextView = usedTextView;
        this.userIdCardView = userIdCardView;
        this.userIdTextView = userIdTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountBackupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated without parent layout params and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach stays false in this call: the parent only informs layout params, and the addView
        // below does the attaching. With attachToParent true, parent must therefore not be null.
        View root = inflater.inflate(R.layout.fragment_account_backup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a required view is missing, the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentAccountBackupBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched. It is declared outside the labelled block so the
        // throw below can still read it.
        int id;
        // Lookups run in this fixed order and stop at the first miss, so with btnLogout and
        // usedTextView both absent, the error names btnLogout. findChildViewById returns null
        // rather than throwing when nothing matches. It searches every child of the root along
        // with that child's descendants, but never the root, so nesting depth inside the layout
        // does not matter.
        missingId: {
            id = R.id.btnLogin;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btnLogout;
            Button btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.btnSetCredentials;
            Button btnSetCredentials = ViewBindings.findChildViewById(rootView, id);
            if (btnSetCredentials == null) {
                break missingId;
            }

            id = R.id.deleteAccountButton;
            Button deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountButton == null) {
                break missingId;
            }

            id = R.id.downBanner;
            // The generic result is cast to DownBanner at this assignment. A view with this id but
            // of another class throws ClassCastException, not the missing-view error.
            DownBanner downBanner = ViewBindings.findChildViewById(rootView, id);
            if (downBanner == null) {
                break missingId;
            }

            id = R.id.expiredDateTextView;
            TextView expiredDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (expiredDateTextView == null) {
                break missingId;
            }

            id = R.id.expiredDaysTextView;
            TextView expiredDaysTextView = ViewBindings.findChildViewById(rootView, id);
            if (expiredDaysTextView == null) {
                break missingId;
            }

            id = R.id.freePlanCardView;
            MaterialCardView freePlanCardView = ViewBindings.findChildViewById(rootView, id);
            if (freePlanCardView == null) {
                break missingId;
            }

            id = R.id.guideline3;
            // Guidelines are views too, so this helper must exist under its id like the rest.
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.ivHeadPhones;
            ImageView ivHeadPhones = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadPhones == null) {
                break missingId;
            }

            id = R.id.logOutCardView;
            // logOutCardView is checked before loginCardView; the checks follow the field
            // declaration order, which decides which id is reported when several are missing.
            MaterialCardView logOutCardView = ViewBindings.findChildViewById(rootView, id);
            if (logOutCardView == null) {
                break missingId;
            }

            id = R.id.loginCardView;
            MaterialCardView loginCardView = ViewBindings.findChildViewById(rootView, id);
            if (loginCardView == null) {
                break missingId;
            }

            id = R.id.loginTextView;
            TextView loginTextView = ViewBindings.findChildViewById(rootView, id);
            if (loginTextView == null) {
                break missingId;
            }

            id = R.id.mainLinearlayout;
            LinearLayout mainLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLinearlayout == null) {
                break missingId;
            }

            id = R.id.materialToolbar;
            MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
            if (materialToolbar == null) {
                break missingId;
            }

            id = R.id.nameCurrentPlanTextView;
            TextView nameCurrentPlanTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameCurrentPlanTextView == null) {
                break missingId;
            }

            id = R.id.progressIndicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.restorePurchaseButton;
            Button restorePurchaseButton = ViewBindings.findChildViewById(rootView, id);
            if (restorePurchaseButton == null) {
                break missingId;
            }

            id = R.id.scrollView;
            // Finding scrollView proves nothing about views placed inside it; each of those is
            // checked by its own lookup.
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.setCredentialsCardView;
            MaterialCardView setCredentialsCardView = ViewBindings.findChildViewById(rootView, id);
            if (setCredentialsCardView == null) {
                break missingId;
            }

            id = R.id.setCredentialsTextView;
            TextView setCredentialsTextView = ViewBindings.findChildViewById(rootView, id);
            if (setCredentialsTextView == null) {
                break missingId;
            }

            id = R.id.supportCardView;
            MaterialCardView supportCardView = ViewBindings.findChildViewById(rootView, id);
            if (supportCardView == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.tvUserid;
            TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
            if (tvUserid == null) {
                break missingId;
            }

            id = R.id.usedDescriptionTextView;
            TextView usedDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (usedDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.usedPercentTextView;
            TextView usedPercentTextView = ViewBindings.findChildViewById(rootView, id);
            if (usedPercentTextView == null) {
                break missingId;
            }

            id = R.id.usedTextView;
            TextView usedTextView = ViewBindings.findChildViewById(rootView, id);
            if (usedTextView == null) {
                break missingId;
            }

            id = R.id.userIdCardView;
            MaterialCardView userIdCardView = ViewBindings.findChildViewById(rootView, id);
            if (userIdCardView == null) {
                break missingId;
            }

            id = R.id.userIdTextView;
            // Last lookup; reaching the return below means all 29 views were found.
            TextView userIdTextView = ViewBindings.findChildViewById(rootView, id);
            if (userIdTextView == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup, so a root that is not a
            // ConstraintLayout throws ClassCastException only once all child ids were found.
            // Arguments follow the constructor's parameter order, which matches the field order.
            return new FragmentAccountBackupBinding((ConstraintLayout) rootView, btnLogin, btnLogout, btnSetCredentials,
                    deleteAccountButton, downBanner, expiredDateTextView, expiredDaysTextView, freePlanCardView,
                    guideline3, ivHeadPhones, logOutCardView, loginCardView, loginTextView, mainLinearlayout,
                    materialToolbar, nameCurrentPlanTextView, progressIndicator, restorePurchaseButton, scrollView,
                    setCredentialsCardView, setCredentialsTextView, supportCardView, textView10, tvUserid,
                    usedDescriptionTextView, usedPercentTextView, usedTextView, userIdCardView, userIdTextView);
        }
        // Converts the recorded id to a readable resource name, for example the entry
        // userIdTextView, which the message appends after its fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
