/*
 * Holds typed references to the views of a dialog with one button, a background image and two text
 * views, under a ConstraintLayout root. The inflate overloads create the layout and call bind.
 * bind looks up four views by id and reuses the root as the container. It returns a full binding
 * or throws, naming the first missing id.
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

import app.res.LayoutIds;
import app.res.ViewIds;
import views.ViewLookup;

/**
 * Binding class for the layout: dialog_confirm_region.xml
 */
public final class DialogConfirmRegionBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton btnRestartApp;
    /**
     * Always the same object as rootView, because bind passes the cast root for both.
     */
    public final ConstraintLayout container;
    public final ImageView ivBackground;
    public final TextView tvTitle;
    public final TextView tvUpdateApp;

    public DialogConfirmRegionBinding(
            ConstraintLayout rootView1,
            MaterialButton btnRestartApp,
            ConstraintLayout container,
            ImageView ivBackground,
            TextView tvTitle,
            TextView tvUpdateApp) {
        this.rootView = rootView1;
        this.btnRestartApp = btnRestartApp;
        this.container = container;
        this.ivBackground = ivBackground;
        this.tvTitle = tvTitle;
        this.tvUpdateApp = tvUpdateApp;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so no container layout params apply.
     */
    public static DialogConfirmRegionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds root to parent only after inflating, so bind receives the inflated layout. A null
     * parent with attachToParent set to true throws NullPointerException.
     */
    public static DialogConfirmRegionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialog_confirm_region, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A view of the wrong class under a listed id raises ClassCastException, not the missing-view
     * message.
     */
    public static DialogConfirmRegionBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.btnRestartApp;
            MaterialButton btnRestartApp = (MaterialButton) ViewLookup.findChild(rootView, id);
            if (btnRestartApp == null) break missingId;

            // The root is cast after btnRestartApp is found. A non-ConstraintLayout root fails
            // here with ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // If both ivBackground and tvUpdateApp are absent, only ivBackground is reported,
            // because lookups stop at the first null.
            id = ViewIds.ivBackground;
            ImageView ivBackground = (ImageView) ViewLookup.findChild(rootView, id);
            if (ivBackground == null) break missingId;

            id = ViewIds.tvTitle;
            TextView tvTitle = (TextView) ViewLookup.findChild(rootView, id);
            if (tvTitle == null) break missingId;

            id = ViewIds.tvUpdateApp;
            TextView tvUpdateApp = (TextView) ViewLookup.findChild(rootView, id);
            if (tvUpdateApp == null) break missingId;

            return new DialogConfirmRegionBinding(
                    container,
                    btnRestartApp,
                    container,
                    ivBackground,
                    tvTitle,
                    tvUpdateApp);
        }
        // Resolves the failing id to its package:type/entry name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
