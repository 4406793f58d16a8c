/*
 * Binds the TV navigation-bar layout: four image views and five plain views found by ID, plus the
 * root ConstraintLayout. bind casts the root first, exposing it as clNavBar, then looks up each
 * child in field order and throws on the first missing one. Because the root is cast again when
 * the binding is built, rootView and clNavBar refer to the same object.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

/**
 * ViewBinding for {@code res/layout/nav_bar_tv_main.xml}.
 */
public final class NavBarTvMainBinding implements ViewBinding {
    /**
     * Same instance as clNavBar after bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clNavBar;

    @NonNull
    public final ImageView ivAccount;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final ImageView ivInfo;

    @NonNull
    public final ImageView ivSettings;

    /**
     * The v-prefixed fields are typed as plain View, so their lookups accept any widget class.
     */
    @NonNull
    public final View vAccount;

    @NonNull
    public final View vBorder;

    @NonNull
    public final View vHome;

    @NonNull
    public final View vInfo;

    @NonNull
    public final View vSettings;

    /**
     * Private; only bind constructs it, after checking every view.
     */
    private NavBarTvMainBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clNavBar,
            @NonNull ImageView ivAccount,
            @NonNull ImageView ivHome,
            @NonNull ImageView ivInfo,
            @NonNull ImageView ivSettings,
            @NonNull View vAccount,
            @NonNull View vBorder,
            @NonNull View vHome,
            @NonNull View vInfo,
            @NonNull View vSettings) {
        this.rootView = rootView;
        this.clNavBar = clNavBar;
        this.ivAccount = ivAccount;
        this.ivHome = ivHome;
        this.ivInfo = ivInfo;
        this.ivSettings = ivSettings;
        this.vAccount = vAccount;
        this.vBorder = vBorder;
        this.vHome = vHome;
        this.vInfo = vInfo;
        this.vSettings = vSettings;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a detached tree; no parent supplies layout params.
     */
    @NonNull
    public static NavBarTvMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavBarTvMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the row root rather than the parent is returned; the
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.nav_bar_tv_main, parent, false);
        // A null parent with attachToParent true throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavBarTvMainBinding bind(@NonNull View rootView) {
        int id;
        // Cast before any lookup: a non-ConstraintLayout root throws ClassCastException before any
        // missing-ID error. The root is cast directly because findChildViewById does not match the
        // root's own ID.
        ConstraintLayout clNavBar = (ConstraintLayout) rootView;

        // The image-view lookups throw ClassCastException if a view of another class carries the
        // ID; the plain View lookups cannot fail that way.
        id = R.id.ivAccount;
        ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
        if (ivAccount == null) {
            throw missingId(rootView, id);
        }

        id = R.id.ivHome;
        ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
        if (ivHome == null) {
            throw missingId(rootView, id);
        }

        id = R.id.ivInfo;
        ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
        if (ivInfo == null) {
            throw missingId(rootView, id);
        }

        id = R.id.ivSettings;
        ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
        if (ivSettings == null) {
            throw missingId(rootView, id);
        }

        id = R.id.vAccount;
        View vAccount = ViewBindings.findChildViewById(rootView, id);
        if (vAccount == null) {
            throw missingId(rootView, id);
        }

        id = R.id.vBorder;
        View vBorder = ViewBindings.findChildViewById(rootView, id);
        if (vBorder == null) {
            throw missingId(rootView, id);
        }

        id = R.id.vHome;
        View vHome = ViewBindings.findChildViewById(rootView, id);
        if (vHome == null) {
            throw missingId(rootView, id);
        }

        id = R.id.vInfo;
        View vInfo = ViewBindings.findChildViewById(rootView, id);
        if (vInfo == null) {
            throw missingId(rootView, id);
        }

        id = R.id.vSettings;
        View vSettings = ViewBindings.findChildViewById(rootView, id);
        if (vSettings == null) {
            throw missingId(rootView, id);
        }

        // The root fills both the first slot and clNavBar.
        return new NavBarTvMainBinding(
                (ConstraintLayout) rootView,
                clNavBar, ivAccount, ivHome, ivInfo, ivSettings, vAccount, vBorder, vHome, vInfo, vSettings);
    }

    /**
     * Turns the int ID into a resource name for the error message; an unknown ID makes
     * getResourceName throw Resources.NotFoundException.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String idName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + idName);
    }
}
