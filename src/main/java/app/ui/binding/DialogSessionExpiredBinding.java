/*
 * Binds the dialog_session_expired layout: an update button, a background image and a title, plus
 * the root ConstraintLayout. inflate builds the tree and calls bind. bind requires three ids in
 * order and returns an instance, or throws with the first missing id's name.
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

public final class DialogSessionExpiredBinding implements ViewBinding {
    /**
     * Holds the same object as layout whenever the instance comes from bind.
     */
    public final ConstraintLayout root;
    public final MaterialButton updateAppButton;
    public final ConstraintLayout layout;
    public final ImageView backgroundImage;
    public final TextView titleText;

    public DialogSessionExpiredBinding(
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
     * Order is btnUpdateApp, ivBackground, then tvTitle; the first null result ends the chain at
     * the shared throw.
     */
    public static DialogSessionExpiredBinding bind(View view) {
        int id = app.res.ViewIds.btnUpdateApp;
        MaterialButton updateAppButton = (MaterialButton) ViewLookup.findChild(view, id);
        if (updateAppButton != null) {
            // The root is cast only after btnUpdateApp is found, so a missing button is reported
            // before a wrong root type.
            ConstraintLayout layout = (ConstraintLayout) view;
            id = app.res.ViewIds.ivBackground;
            ImageView backgroundImage = (ImageView) ViewLookup.findChild(view, id);
            if (backgroundImage != null) {
                id = app.res.ViewIds.tvTitle;
                TextView titleText = (TextView) ViewLookup.findChild(view, id);
                if (titleText != null) {
                    // layout fills both the root and the layout slots.
                    return new DialogSessionExpiredBinding(layout, updateAppButton, layout, backgroundImage, titleText);
                }
            }
        }
        // Example: if tvTitle alone is missing, id is tvTitle, and its resource name ends the
        // message.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public static DialogSessionExpiredBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static DialogSessionExpiredBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; attaching is a separate addView, which needs a non-null
        // parent.
        View root = inflater.inflate(app.res.LayoutIds.dialog_session_expired, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
