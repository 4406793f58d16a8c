/*
 * Gives typed access to the views of the protocol-picker dialog. inflate turns the
 * dialog_protocols layout into a view tree, and bind looks up each required child, throwing with
 * the first absent id's resource name, before the constructor stores the views. The root fills two
 * fields, root and layout, both set from the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DialogProtocolsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CheckedTextView autoProtocol;

    @NonNull
    public final Button btnUpgrade;

    /**
     * Always holds the same object as root. bind assigns it from rootView itself instead of
     * searching by id, since a search of the children would never return the root.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final CheckedTextView riftProtocol;

    @NonNull
    public final CheckedTextView shadowProtocol;

    @NonNull
    public final CheckedTextView tcpProtocol;

    @NonNull
    public final TextView title;

    /**
     * Filled from ViewIds.updProtocol. The name appears the same way in both the id and the field.
     */
    @NonNull
    public final CheckedTextView updProtocol;

    @NonNull
    public final View divider;

    @NonNull
    public final CheckedTextView wireguardProtocol;

    public DialogProtocolsBinding(
            @NonNull ConstraintLayout root,
            @NonNull CheckedTextView autoProtocol,
            @NonNull Button btnUpgrade,
            @NonNull ConstraintLayout layout,
            @NonNull CheckedTextView riftProtocol,
            @NonNull CheckedTextView shadowProtocol,
            @NonNull CheckedTextView tcpProtocol,
            @NonNull TextView title,
            @NonNull CheckedTextView updProtocol,
            @NonNull View divider,
            @NonNull CheckedTextView wireguardProtocol) {
        this.root = root;
        this.autoProtocol = autoProtocol;
        this.btnUpgrade = btnUpgrade;
        this.layout = layout;
        this.riftProtocol = riftProtocol;
        this.shadowProtocol = shadowProtocol;
        this.tcpProtocol = tcpProtocol;
        this.title = title;
        this.updProtocol = updProtocol;
        this.divider = divider;
        this.wireguardProtocol = wireguardProtocol;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogProtocolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProtocolsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, when given, only supplies layout params here. Attaching is left to addView
        // below, so bind always receives the dialog's own root.
        View root = inflater.inflate(LayoutIds.dialog_protocols, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout. The cast for layout runs after only two lookups,
     * so a wrong root type throws ClassCastException as soon as autoProtocol and btnUpgrade are
     * found, even if later children are absent. Apart from that, lookups stop at the first gap,
     * and the error path names it.
     */
    @NonNull
    public static DialogProtocolsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.autoProtocol;
            CheckedTextView autoProtocol = ViewBindings.findChildViewById(rootView, id);
            if (autoProtocol == null) {
                break missingId;
            }

            id = ViewIds.btnUpgrade;
            Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (btnUpgrade == null) {
                break missingId;
            }

            // Taken directly from rootView without changing id. If a later lookup fails, id still
            // names that later view, not this one.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = ViewIds.riftProtocol;
            CheckedTextView riftProtocol = ViewBindings.findChildViewById(rootView, id);
            if (riftProtocol == null) {
                break missingId;
            }

            id = ViewIds.shadowProtocol;
            CheckedTextView shadowProtocol = ViewBindings.findChildViewById(rootView, id);
            if (shadowProtocol == null) {
                break missingId;
            }

            id = ViewIds.tcpProtocol;
            CheckedTextView tcpProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tcpProtocol == null) {
                break missingId;
            }

            // The title field is read from ViewIds.tvTitle, and divider below from
            // ViewIds.vDivider, so field and id names differ here.
            id = ViewIds.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.updProtocol;
            CheckedTextView updProtocol = ViewBindings.findChildViewById(rootView, id);
            if (updProtocol == null) {
                break missingId;
            }

            id = ViewIds.vDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.wireguardProtocol;
            CheckedTextView wireguardProtocol = ViewBindings.findChildViewById(rootView, id);
            if (wireguardProtocol == null) {
                break missingId;
            }

            // rootView is passed both as root and, already cast, as layout, so the two fields
            // always refer to the same object.
            return new DialogProtocolsBinding((ConstraintLayout) rootView, autoProtocol,
                    btnUpgrade, layout, riftProtocol, shadowProtocol, tcpProtocol,
                    title, updProtocol, divider, wireguardProtocol);
        }
        // id still holds the lookup that failed, and its resource name is appended to the message
        // before the NullPointerException is thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
