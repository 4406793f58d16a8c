/*
 * Turns an item_ks_settings layout into an immutable holder of typed references. The layout's root
 * is a ConstraintLayout holding an ImageView and a title TextView. The inflate overloads create
 * the view tree and pass it to bind, which can also wrap a root inflated elsewhere. bind must find
 * both children, or it throws instead of returning a holder.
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

public final class ItemKsSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The root itself, the same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout clServerAutoContainer;

    @NonNull
    public final ImageView ivSettings;

    @NonNull
    public final TextView tvTitle;

    private ItemKsSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clServerAutoContainer, @NonNull ImageView ivSettings,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clServerAutoContainer = clServerAutoContainer;
        this.ivSettings = ivSettings;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller adds getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKsSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. Attaching is done here through addView instead, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_ks_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKsSettingsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            ConstraintLayout clServerAutoContainer = (ConstraintLayout) rootView;

            // Children are checked in this order, so if both ivSettings and tvTitle are absent,
            // the exception names ivSettings.
            id = R.id.ivSettings;
            ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemKsSettingsBinding((ConstraintLayout) rootView, clServerAutoContainer,
                    ivSettings, tvTitle);
        }
        // Reached only through a break. id then names the missing child, for example
        // "com.jalvonia.android:id/ivSettings".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
