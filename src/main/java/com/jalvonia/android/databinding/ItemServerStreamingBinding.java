/*
 * Turns an item_server_streaming layout into an immutable holder of typed references. The layout's
 * root is a ConstraintLayout with an upgrade Button, two Guidelines, flag and type ImageViews, a
 * RadioButton and two TextViews. The inflate overloads create the view tree and pass it to bind,
 * which also accepts a root inflated elsewhere. bind resolves the eight children in declaration
 * order and stops at the first absent one with a NullPointerException that names its id, so a
 * returned holder has every field set.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class ItemServerStreamingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnUpgrade;

    /**
     * The root itself, the same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout clServerContainer;

    /**
     * Guidelines are invisible positioning helpers, yet bind treats them as required like every
     * other child, so a layout without them makes bind throw.
     */
    @NonNull
    public final Guideline glBottom;

    @NonNull
    public final Guideline glTop;

    @NonNull
    public final ImageView ivServerFlag;

    @NonNull
    public final ImageView ivServerType;

    @NonNull
    public final RadioButton rbLocationCheck;

    @NonNull
    public final TextView tvServerCountryName;

    @NonNull
    public final TextView tvServerDescription;

    private ItemServerStreamingBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnUpgrade, @NonNull ConstraintLayout clServerContainer,
            @NonNull Guideline glBottom, @NonNull Guideline glTop, @NonNull ImageView ivServerFlag,
            @NonNull ImageView ivServerType, @NonNull RadioButton rbLocationCheck,
            @NonNull TextView tvServerCountryName, @NonNull TextView tvServerDescription) {
        this.rootView = rootView;
        this.btnUpgrade = btnUpgrade;
        this.clServerContainer = clServerContainer;
        this.glBottom = glBottom;
        this.glTop = glTop;
        this.ivServerFlag = ivServerFlag;
        this.ivServerType = ivServerType;
        this.rbLocationCheck = rbLocationCheck;
        this.tvServerCountryName = tvServerCountryName;
        this.tvServerDescription = tvServerDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemServerStreamingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller adds getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemServerStreamingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. A given parent only supplies layout
        // parameters, and addView does the attaching afterwards, so it needs a non-null parent
        // when the flag is true.
        View root = inflater.inflate(R.layout.item_server_streaming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemServerStreamingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The button is looked up before the root is cast. A root missing btnUpgrade is
            // therefore reported by id, while one that has it but is not a ConstraintLayout fails
            // the cast below with a ClassCastException.
            id = R.id.btnUpgrade;
            Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (btnUpgrade == null) {
                break missingId;
            }

            ConstraintLayout clServerContainer = (ConstraintLayout) rootView;

            // Each lookup overwrites id before testing its result, which lets the code after the
            // block name the absent child.
            id = R.id.glBottom;
            Guideline glBottom = ViewBindings.findChildViewById(rootView, id);
            if (glBottom == null) {
                break missingId;
            }

            id = R.id.glTop;
            Guideline glTop = ViewBindings.findChildViewById(rootView, id);
            if (glTop == null) {
                break missingId;
            }

            id = R.id.ivServerFlag;
            ImageView ivServerFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivServerFlag == null) {
                break missingId;
            }

            id = R.id.ivServerType;
            ImageView ivServerType = ViewBindings.findChildViewById(rootView, id);
            if (ivServerType == null) {
                break missingId;
            }

            id = R.id.rbLocationCheck;
            RadioButton rbLocationCheck = ViewBindings.findChildViewById(rootView, id);
            if (rbLocationCheck == null) {
                break missingId;
            }

            id = R.id.tvServerCountryName;
            TextView tvServerCountryName = ViewBindings.findChildViewById(rootView, id);
            if (tvServerCountryName == null) {
                break missingId;
            }

            id = R.id.tvServerDescription;
            TextView tvServerDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvServerDescription == null) {
                break missingId;
            }

            return new ItemServerStreamingBinding((ConstraintLayout) rootView, btnUpgrade,
                    clServerContainer, glBottom, glTop, ivServerFlag, ivServerType, rbLocationCheck,
                    tvServerCountryName, tvServerDescription);
        }
        // With every child present except rbLocationCheck, id holds R.id.rbLocationCheck, and the
        // message ends with com.jalvonia.android:id/rbLocationCheck.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
