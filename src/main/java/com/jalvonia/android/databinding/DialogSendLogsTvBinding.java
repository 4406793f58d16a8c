/*
 * Gives typed access to the views of the dialog_send_logs_tv layout. Either inflate overload
 * builds the tree and passes its root to bind. bind looks up each required child by id and throws,
 * naming the first one absent; otherwise it stores every view in a final field. getRoot hands the
 * root back for display.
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

public final class DialogSendLogsTvBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnSend;

    @NonNull
    public final ConstraintLayout clSendLogs;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCloseBackground;

    @NonNull
    public final TextView tvTitle;

    private DialogSendLogsTvBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSend,
            @NonNull ConstraintLayout clSendLogs, @NonNull ImageView ivBackground, @NonNull ImageView ivClose,
            @NonNull ImageView ivCloseBackground, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.clSendLogs = clSendLogs;
        this.ivBackground = ivBackground;
        this.ivClose = ivClose;
        this.ivCloseBackground = ivCloseBackground;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSendLogsTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSendLogsTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false lets parent supply layout params while still returning the
        // layout root. addView below then does the attaching, so a true flag needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_send_logs_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSendLogsTvBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break out of this block leaves it naming the first
        // absent view in check order. For example, with ivClose and tvTitle both gone, ivClose is
        // reported.
        missingId: {
            id = R.id.btnSend;
            MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            // Lookups only search below the root, so the root itself becomes clSendLogs by cast. A
            // root of another type fails here with ClassCastException.
            ConstraintLayout clSendLogs = (ConstraintLayout) rootView;

            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivCloseBackground;
            ImageView ivCloseBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseBackground == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogSendLogsTvBinding((ConstraintLayout) rootView, btnSend, clSendLogs, ivBackground, ivClose,
                    ivCloseBackground, tvTitle);
        }
        // The numeric id becomes its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
