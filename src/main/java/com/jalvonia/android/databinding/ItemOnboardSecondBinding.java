/*
 * Turns an item_onboard_second layout into an immutable holder of typed references. The layout's
 * root is a ConstraintLayout holding a logo ImageView, a description TextView and a title
 * TextView. The inflate overloads create the view tree and hand it to bind, which can also wrap a
 * root inflated elsewhere. bind resolves the three children in a fixed order and throws at the
 * first one missing, so every field of a returned holder is set.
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

import com.jalvonia.android.R;

public final class ItemOnboardSecondBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the root itself, the same object as rootView, since bind passes the one cast root for
     * both.
     */
    @NonNull
    public final ConstraintLayout clServerAutoContainer;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    private ItemOnboardSecondBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clServerAutoContainer, @NonNull ImageView ivLogo,
            @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clServerAutoContainer = clServerAutoContainer;
        this.ivLogo = ivLogo;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnboardSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnboardSecondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so a given parent supplies layout parameters only.
        // attachToParent true then relies on addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_onboard_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnboardSecondBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            ConstraintLayout clServerAutoContainer = (ConstraintLayout) rootView;

            // Lookups run ivLogo, tvDescription, tvTitle, and id is overwritten before each, so
            // after a break it names the child that failed.
            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemOnboardSecondBinding((ConstraintLayout) rootView, clServerAutoContainer,
                    ivLogo, tvDescription, tvTitle);
        }
        // If only tvTitle is absent, id holds R.id.tvTitle, and the message ends with a resource
        // name such as com.jalvonia.android:id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
