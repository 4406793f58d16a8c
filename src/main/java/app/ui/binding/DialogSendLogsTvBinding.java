/*
 * Binds the views of the dialog_send_logs_tv layout to a send button, three images, a title and
 * the enclosing ConstraintLayout. The inflate overloads create the tree and pass its root to bind.
 * bind requires five children in order and returns an instance, or throws naming the first missing
 * one. root and layout refer to the same view.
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

public final class DialogSendLogsTvBinding implements ViewBinding {
    /**
     * Same object as layout when built by bind; getRoot returns this one.
     */
    public final ConstraintLayout root;
    public final MaterialButton sendButton;
    public final ConstraintLayout layout;
    public final ImageView backgroundImage;
    public final ImageView closeImage;
    public final ImageView closeBackgroundImage;
    public final TextView titleText;

    /**
     * No nullness annotations are present; bind supplies only non-null values, but a direct caller
     * can pass anything.
     */
    public DialogSendLogsTvBinding(
            ConstraintLayout root,
            MaterialButton sendButton,
            ConstraintLayout layout,
            ImageView backgroundImage,
            ImageView closeImage,
            ImageView closeBackgroundImage,
            TextView titleText) {
        this.root = root;
        this.sendButton = sendButton;
        this.layout = layout;
        this.backgroundImage = backgroundImage;
        this.closeImage = closeImage;
        this.closeBackgroundImage = closeBackgroundImage;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up btnSend first, and only then casts the root, so a missing send button is reported
     * before the root type is ever examined.
     */
    public static DialogSendLogsTvBinding bind(View view) {
        int id = app.res.ViewIds.btnSend;
        MaterialButton sendButton = (MaterialButton) ViewLookup.findChild(view, id);
        if (sendButton != null) {
            // The cast sits inside the first branch, so a root that is not a ConstraintLayout
            // throws here only after btnSend was found.
            ConstraintLayout layout = (ConstraintLayout) view;
            id = app.res.ViewIds.ivBackground;
            ImageView backgroundImage = (ImageView) ViewLookup.findChild(view, id);
            if (backgroundImage != null) {
                id = app.res.ViewIds.ivClose;
                ImageView closeImage = (ImageView) ViewLookup.findChild(view, id);
                if (closeImage != null) {
                    id = app.res.ViewIds.ivCloseBackground;
                    ImageView closeBackgroundImage = (ImageView) ViewLookup.findChild(view, id);
                    if (closeBackgroundImage != null) {
                        id = app.res.ViewIds.tvTitle;
                        TextView titleText = (TextView) ViewLookup.findChild(view, id);
                        if (titleText != null) {
                            // layout is passed twice, for root and for layout, making the two
                            // fields aliases.
                            return new DialogSendLogsTvBinding(
                                    layout,
                                    sendButton,
                                    layout,
                                    backgroundImage,
                                    closeImage,
                                    closeBackgroundImage,
                                    titleText);
                        }
                    }
                }
            }
        }
        // Example: with btnSend, ivBackground and ivClose found and ivCloseBackground missing, the
        // message carries ivCloseBackground's full resource name.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public static DialogSendLogsTvBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static DialogSendLogsTvBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when a parent is given, so the inflater can use parent
        // for layout params while bind still gets the new root.
        View root = inflater.inflate(app.res.LayoutIds.dialog_send_logs_tv, parent, false);
        // A true flag with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
