/*
 * Binds the TV navigation-bar content layout: a login button, a header view and several title and
 * user-name text views. Both inflate overloads create the tree and delegate to bind. bind first
 * casts the root to ConstraintLayout, exposed as clNavBarContent, then requires each child ID in
 * turn and throws on the first one absent. The root is cast a second time when the binding is
 * built, so rootView and clNavBarContent are the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

/**
 * ViewBinding for {@code res/layout/nav_bar_tv_content.xml}.
 */
public final class NavBarTvContentBinding implements ViewBinding {
    /**
     * Holds the same ConstraintLayout instance as clNavBarContent.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clNavBarContent;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final TextView tvAccountTitle;

    @NonNull
    public final TextView tvHaveAccountTitle;

    @NonNull
    public final TextView tvHomeMenuTitle;

    @NonNull
    public final TextView tvInfoMenuTitle;

    @NonNull
    public final TextView tvLogoutTitle;

    @NonNull
    public final TextView tvSettingsMenuTitle;

    @NonNull
    public final TextView tvUserName;

    /**
     * Typed as a plain View, so any widget class under that ID is accepted.
     */
    @NonNull
    public final View vHeader;

    /**
     * Private; bind is the only caller, and it has already rejected every null.
     */
    private NavBarTvContentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clNavBarContent,
            @NonNull Button loginButton,
            @NonNull TextView tvAccountTitle,
            @NonNull TextView tvHaveAccountTitle,
            @NonNull TextView tvHomeMenuTitle,
            @NonNull TextView tvInfoMenuTitle,
            @NonNull TextView tvLogoutTitle,
            @NonNull TextView tvSettingsMenuTitle,
            @NonNull TextView tvUserName,
            @NonNull View vHeader) {
        this.rootView = rootView;
        this.clNavBarContent = clNavBarContent;
        this.loginButton = loginButton;
        this.tvAccountTitle = tvAccountTitle;
        this.tvHaveAccountTitle = tvHaveAccountTitle;
        this.tvHomeMenuTitle = tvHomeMenuTitle;
        this.tvInfoMenuTitle = tvInfoMenuTitle;
        this.tvLogoutTitle = tvLogoutTitle;
        this.tvSettingsMenuTitle = tvSettingsMenuTitle;
        this.tvUserName = tvUserName;
        this.vHeader = vHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Produces an unattached tree without parent layout params.
     */
    @NonNull
    public static NavBarTvContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavBarTvContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by the explicit addView below, not by the inflater, so the
        // inflated root, not the parent, is what reaches bind. Passing the parent still yields
        // proper layout params.
        View root = inflater.inflate(R.layout.nav_bar_tv_content, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavBarTvContentBinding bind(@NonNull View rootView) {
        int id;
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any missing-ID check. The root is taken directly because
        // findChildViewById only searches below the root.
        ConstraintLayout clNavBarContent = (ConstraintLayout) rootView;

        // Each found view is cast to its local's declared type, so a wrong widget class under a
        // known ID throws ClassCastException instead of reaching the null check.
        id = R.id.loginButton;
        Button loginButton = ViewBindings.findChildViewById(rootView, id);
        if (loginButton == null) {
            throw missingId(rootView, id);
        }

        id = R.id.tvAccountTitle;
        TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvAccountTitle == null) {
            throw missingId(rootView, id);
        }

        id = R.id.tvHaveAccountTitle;
        TextView tvHaveAccountTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvHaveAccountTitle == null) {
            throw missingId(rootView, id);
        }

        id = R.id.tvHomeMenuTitle;
        TextView tvHomeMenuTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvHomeMenuTitle == null) {
            throw missingId(rootView, id);
        }

        id = R.id.tvInfoMenuTitle;
        TextView tvInfoMenuTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvInfoMenuTitle == null) {
            throw missingId(rootView, id);
        }

        id = R.id.tvLogoutTitle;
        TextView tvLogoutTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvLogoutTitle == null) {
            throw missingId(rootView, id);
        }

        id = R.id.tvSettingsMenuTitle;
        TextView tvSettingsMenuTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvSettingsMenuTitle == null) {
            throw missingId(rootView, id);
        }

        id = R.id.tvUserName;
        TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
        if (tvUserName == null) {
            throw missingId(rootView, id);
        }

        id = R.id.vHeader;
        View vHeader = ViewBindings.findChildViewById(rootView, id);
        if (vHeader == null) {
            throw missingId(rootView, id);
        }

        // The root is cast again here, so the same object fills both rootView and clNavBarContent.
        return new NavBarTvContentBinding(
                (ConstraintLayout) rootView,
                clNavBarContent, loginButton, tvAccountTitle, tvHaveAccountTitle, tvHomeMenuTitle, tvInfoMenuTitle, tvLogoutTitle, tvSettingsMenuTitle, tvUserName, vHeader);
    }

    /**
     * The message names the ID by resource name, as resolved by getResourceName, which throws
     * Resources.NotFoundException for an unknown ID.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String idName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + idName);
    }
}
