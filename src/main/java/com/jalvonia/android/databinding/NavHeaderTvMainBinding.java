/*
 * Binds the TV navigation header, which requires a login button and an account-title text view
 * under a ConstraintLayout root. Both inflate overloads delegate to bind. bind looks up both
 * children, throwing on the first one missing, and casts the root only when building the binding.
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
 * ViewBinding for {@code res/layout/nav_header_tv_main.xml}.
 */
public final class NavHeaderTvMainBinding implements ViewBinding {
    /**
     * The root is cast to ConstraintLayout only in bind's final step.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final TextView tvHaveAccountTitle;

    /**
     * Private; bind guarantees that both children are non-null before calling it.
     */
    private NavHeaderTvMainBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button loginButton,
            @NonNull TextView tvHaveAccountTitle) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.tvHaveAccountTitle = tvHaveAccountTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root detached with no parent layout params.
     */
    @NonNull
    public static NavHeaderTvMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderTvMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never passed to the inflater, so the header root, not the parent, is
        // returned.
        View root = inflater.inflate(R.layout.nav_header_tv_main, parent, false);
        // A null parent here throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavHeaderTvMainBinding bind(@NonNull View rootView) {
        int id;
        // Missing-ID checks run before the root cast, so a layout lacking a view is reported as
        // that missing ID even when its root is also the wrong class.
        id = R.id.loginButton;
        Button loginButton = ViewBindings.findChildViewById(rootView, id);
        if (loginButton == null) {
            throw missingId(rootView, id);
        }

        id = R.id.tvHaveAccountTitle;
        TextView tvHaveAccountTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvHaveAccountTitle == null) {
            throw missingId(rootView, id);
        }

        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new NavHeaderTvMainBinding((ConstraintLayout) rootView, loginButton, tvHaveAccountTitle);
    }

    /**
     * Converts the ID to its resource name for the message; getResourceName throws
     * Resources.NotFoundException if the ID is unknown.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String idName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + idName);
    }
}
