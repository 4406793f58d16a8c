/*
 * Binds the login screen layout, LayoutIds.activity_login_tv, to typed fields. The inflate methods
 * create the view tree and pass its root to bind. bind finds each required child by its ViewIds
 * constant, in a fixed order, and builds the binding only when every one is present; otherwise it
 * throws and names the first id it could not find. The resulting object only holds references and
 * never changes them.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Holds the root and twelve child views of the login layout as final public fields, set once by
 * the constructor.
 */
public final class LoginActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnForgotPassword;

    @NonNull
    public final Button btnLogin;

    /**
     * Typed as AppCompatEditText, so a view with this id that is another kind of view fails with a
     * ClassCastException in bind.
     */
    @NonNull
    public final AppCompatEditText etEmail;

    @NonNull
    public final AppCompatEditText etPassword;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivEmailClose;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivPasswordClose;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvPassword;

    @NonNull
    public final TextView tvStatus;

    public LoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnForgotPassword,
            @NonNull Button btnLogin, @NonNull AppCompatEditText etEmail,
            @NonNull AppCompatEditText etPassword, @NonNull ImageView ivBack,
            @NonNull ImageView ivBackground, @NonNull ImageView ivEmailClose,
            @NonNull ImageView ivLogo, @NonNull ImageView ivPasswordClose,
            @NonNull TextView tvEmail, @NonNull TextView tvPassword,
            @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.btnForgotPassword = btnForgotPassword;
        this.btnLogin = btnLogin;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivEmailClose = ivEmailClose;
        this.ivLogo = ivLogo;
        this.ivPasswordClose = ivPasswordClose;
        this.tvEmail = tvEmail;
        this.tvPassword = tvPassword;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a detached inflation: null parent and no attaching. The inflater then has no
     * parent to build layout params from, and the caller has to attach the root itself.
     */
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater never attaches the view itself. A true
        // attachToParent is handled on the next line, after the view has been created.
        View root = inflater.inflate(LayoutIds.activity_login_tv, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException before any binding is made.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginActivityBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that, after a break, it still holds the id of the
        // lookup that found nothing.
        int id;
        missingId: {
            // Lookups run in a fixed order and each one sets id first. If, say, etEmail and
            // tvStatus are both missing, the break after etEmail ends the search, and only etEmail
            // is named in the error.
            id = ViewIds.btnForgotPassword;
            Button btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (btnForgotPassword == null) {
                break missingId;
            }

            id = ViewIds.btnLogin;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = ViewIds.etEmail;
            AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = ViewIds.etPassword;
            AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = ViewIds.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = ViewIds.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = ViewIds.ivEmailClose;
            ImageView ivEmailClose = ViewBindings.findChildViewById(rootView, id);
            if (ivEmailClose == null) {
                break missingId;
            }

            id = ViewIds.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = ViewIds.ivPasswordClose;
            ImageView ivPasswordClose = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordClose == null) {
                break missingId;
            }

            id = ViewIds.tvEmail;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = ViewIds.tvPassword;
            TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvPassword == null) {
                break missingId;
            }

            id = ViewIds.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // Runs only when all twelve lookups returned views. The cast throws a
            // ClassCastException if the root of the view tree is not a ConstraintLayout.
            return new LoginActivityBinding((ConstraintLayout) rootView, btnForgotPassword, btnLogin,
                    etEmail, etPassword, ivBack, ivBackground, ivEmailClose, ivLogo,
                    ivPasswordClose, tvEmail, tvPassword, tvStatus);
        }
        // Looks up the resource name of the failed id, so the message names the view, then throws
        // a NullPointerException instead of returning a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
