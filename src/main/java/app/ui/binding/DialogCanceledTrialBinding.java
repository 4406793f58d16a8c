/*
 * Holds typed references to the views of a dialog with two text inputs, two buttons and a
 * background image, all under a ConstraintLayout root. The inflate method creates the layout and
 * calls bind. bind looks up eight views by id and reuses the root itself as the container. It
 * returns a full binding or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import views.ViewLookup;

/**
 * Binding class for the layout: dialog_canceled_trial.xml
 */
public final class DialogCanceledTrialBinding implements ViewBinding {
    /**
     * Same object as container, since bind passes the root for both.
     */
    public final ConstraintLayout rootView;
    public final MaterialButton btnSend;
    public final MaterialButton btnSkip;
    /**
     * Never looked up by id, so it can never cause a missing-view error. It is simply the root,
     * cast.
     */
    public final ConstraintLayout container;
    public final EditText etComment;
    public final EditText etEmail;
    public final ImageView ivBackground;
    public final TextView tvComment;
    public final TextView tvEmail;
    public final TextView tvTitle;

    public DialogCanceledTrialBinding(
            ConstraintLayout rootView1,
            MaterialButton btnSend,
            MaterialButton btnSkip,
            ConstraintLayout container,
            EditText etComment,
            EditText etEmail,
            ImageView ivBackground,
            TextView tvComment,
            TextView tvEmail,
            TextView tvTitle) {
        this.rootView = rootView1;
        this.btnSend = btnSend;
        this.btnSkip = btnSkip;
        this.container = container;
        this.etComment = etComment;
        this.etEmail = etEmail;
        this.ivBackground = ivBackground;
        this.tvComment = tvComment;
        this.tvEmail = tvEmail;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Adds root to parent by hand after inflating, so the value passed to bind is the inflated
     * layout. attachToParent set to true with a null parent throws NullPointerException.
     */
    public static DialogCanceledTrialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialog_canceled_trial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A view of the wrong class under a listed id raises ClassCastException rather than the
     * missing-view message.
     */
    public static DialogCanceledTrialBinding bind(View rootView) {
        int id;
        // Any null lookup breaks out of this block to the throw. id then names the view that
        // failed.
        missingId:
        {
            id = ViewIds.btnSend;
            MaterialButton btnSend = (MaterialButton) ViewLookup.findChild(rootView, id);
            if (btnSend == null) break missingId;

            id = ViewIds.btnSkip;
            MaterialButton btnSkip = (MaterialButton) ViewLookup.findChild(rootView, id);
            if (btnSkip == null) break missingId;

            // The root cast happens after the btnSend and btnSkip lookups. A root that is not a
            // ConstraintLayout is therefore reported only if both buttons were found, and as
            // ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Lookup order decides what gets reported: if etComment and tvTitle are both absent,
            // only etComment is named.
            id = ViewIds.etComment;
            EditText etComment = (EditText) ViewLookup.findChild(rootView, id);
            if (etComment == null) break missingId;

            id = ViewIds.etEmail;
            EditText etEmail = (EditText) ViewLookup.findChild(rootView, id);
            if (etEmail == null) break missingId;

            id = ViewIds.ivBackground;
            ImageView ivBackground = (ImageView) ViewLookup.findChild(rootView, id);
            if (ivBackground == null) break missingId;

            id = ViewIds.tvComment;
            TextView tvComment = (TextView) ViewLookup.findChild(rootView, id);
            if (tvComment == null) break missingId;

            id = ViewIds.tvEmail;
            TextView tvEmail = (TextView) ViewLookup.findChild(rootView, id);
            if (tvEmail == null) break missingId;

            id = ViewIds.tvTitle;
            TextView tvTitle = (TextView) ViewLookup.findChild(rootView, id);
            if (tvTitle == null) break missingId;

            // The same container reference fills both rootView and container.
            return new DialogCanceledTrialBinding(
                    container,
                    btnSend,
                    btnSkip,
                    container,
                    etComment,
                    etEmail,
                    ivBackground,
                    tvComment,
                    tvEmail,
                    tvTitle);
        }
        // Turns the failing int id into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
