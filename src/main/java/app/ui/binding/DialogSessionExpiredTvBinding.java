/*
 * Binds the dialog_session_expired_tv layout using the same three ids, the same order and the same
 * fields as the non-tv session-expired binding. Only the inflated layout differs. inflate passes
 * the new root to bind, which returns an instance or throws naming the first missing id. root and
 * layout refer to one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.context.ViewLookup;

public final class DialogSessionExpiredTvBinding implements ViewBinding {
    /**
     * For instances built by bind, this and layout are the same view.
     */
    public final ConstraintLayout root;
    public final MaterialButton updateAppButton;
    public final ConstraintLayout layout;
    public final ImageView backgroundImage;
    public final TextView titleText;

    public DialogSessionExpiredTvBinding(
            ConstraintLayout root, MaterialButton updateAppButton, ConstraintLayout layout, ImageView backgroundImage, TextView titleText) {
        this.root = root;
        this.updateAppButton = updateAppButton;
        this.layout = layout;
        this.backgroundImage = backgroundImage;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Requires btnUpdateApp, ivBackground and tvTitle in that order; any null result skips to the
     * exception without building anything.
     */
    public static DialogSessionExpiredTvBinding bind(View view) {
        int id = app.res.ViewIds.btnUpdateApp;
        MaterialButton updateAppButton = (MaterialButton) ViewLookup.findChild(view, id);
        if (updateAppButton != null) {
            // Casting here, after the button lookup succeeds, means a missing button takes
            // precedence over a root-type mismatch.
            ConstraintLayout layout = (ConstraintLayout) view;
            id = app.res.ViewIds.ivBackground;
            ImageView backgroundImage = (ImageView) ViewLookup.findChild(view, id);
            if (backgroundImage != null) {
                id = app.res.ViewIds.tvTitle;
                TextView titleText = (TextView) ViewLookup.findChild(view, id);
                if (titleText != null) {
                    // The cast root is passed twice, so root and layout alias each other.
                    return new DialogSessionExpiredTvBinding(layout, updateAppButton, layout, backgroundImage, titleText);
                }
            }
        }
        // Example: if btnUpdateApp is absent, id was never reassigned past it, so the message
        // names btnUpdateApp.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public static DialogSessionExpiredTvBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static DialogSessionExpiredTvBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so the returned view is the layout root; the optional attach
        // follows separately and fails on a null parent.
        View root = inflater.inflate(app.res.LayoutIds.dialog_session_expired_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
