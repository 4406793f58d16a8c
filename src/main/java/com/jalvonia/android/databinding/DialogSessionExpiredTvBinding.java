/*
 * Maps the dialog_session_expired_tv layout onto final typed fields. The two inflate overloads
 * create the views and route the root through bind. bind requires btnUpdateApp, ivBackground and
 * tvTitle under the root and reports the first one missing by resource name; otherwise it builds
 * the instance. getRoot returns the root for the caller to display.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalvonia.android.R;

public final class DialogSessionExpiredTvBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnUpdateApp;

    @NonNull
    public final ConstraintLayout clSessionExpired;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final TextView tvTitle;

    private DialogSessionExpiredTvBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnUpdateApp,
            @NonNull ConstraintLayout clSessionExpired, @NonNull ImageView ivBackground, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnUpdateApp = btnUpdateApp;
        this.clSessionExpired = clSessionExpired;
        this.ivBackground = ivBackground;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSessionExpiredTvBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller places the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSessionExpiredTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached. When attachToParent is true, the root is added by addView
        // next, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_session_expired_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSessionExpiredTvBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id first, so on a break id names the view that was not found. The
        // checks run btnUpdateApp, ivBackground, tvTitle, and the first gap wins.
        missingId: {
            id = R.id.btnUpdateApp;
            MaterialButton btnUpdateApp = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateApp == null) {
                break missingId;
            }

            // findChildViewById never matches the root itself, hence the cast. A root that is not
            // a ConstraintLayout throws ClassCastException at this point.
            ConstraintLayout clSessionExpired = (ConstraintLayout) rootView;

            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogSessionExpiredTvBinding((ConstraintLayout) rootView, btnUpdateApp, clSessionExpired,
                    ivBackground, tvTitle);
        }
        // The message carries the package:type/entry name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
