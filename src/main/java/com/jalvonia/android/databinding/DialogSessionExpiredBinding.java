/*
 * Binds the dialog_session_expired layout to typed fields. inflate builds the view tree, and bind
 * checks that btnUpdateApp, ivBackground and tvTitle exist below the root before returning an
 * instance holding them. getRoot returns that root for showing. A missing view stops binding with
 * a NullPointerException naming its resource, so no partly filled instance is ever returned.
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

public final class DialogSessionExpiredBinding implements ViewBinding {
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

    private DialogSessionExpiredBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnUpdateApp,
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
    public static DialogSessionExpiredBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSessionExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only for layout params; attaching is done by addView below, which
        // throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.dialog_session_expired, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSessionExpiredBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out keeps the last assigned id, so a layout lacking both ivBackground and
        // tvTitle reports ivBackground.
        missingId: {
            id = R.id.btnUpdateApp;
            MaterialButton btnUpdateApp = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateApp == null) {
                break missingId;
            }

            // Taken from the root by cast rather than by search, since findChildViewById looks
            // only at descendants of the root.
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

            return new DialogSessionExpiredBinding((ConstraintLayout) rootView, btnUpdateApp, clSessionExpired,
                    ivBackground, tvTitle);
        }
        // Resolves the id to its resource name, so the message shows the entry, such as tvTitle,
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
