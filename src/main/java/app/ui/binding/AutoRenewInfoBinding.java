/*
 * Binds the dialog_auto_renew_info layout, a ConstraintLayout root holding a description text and
 * a done text. inflate creates that tree and passes its root to bind, which finds both children
 * and builds the binding; a missing child makes bind throw a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AutoRenewInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvDone;

    public AutoRenewInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDescription,
                                 @NonNull TextView tvDone) {
        this.rootView = rootView;
        this.tvDescription = tvDescription;
        this.tvDone = tvDone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutoRenewInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutoRenewInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, is what bind receives;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(app.res.LayoutIds.dialog_auto_renew_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutoRenewInfoBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        // The description is looked up before the done text, so if both are absent the message
        // names tvDescription.
        missingId: {
            id = app.res.ViewIds.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvDone;
            TextView tvDone = ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the given view is not a ConstraintLayout,
            // and this is checked only after both children are found.
            return new AutoRenewInfoBinding((ConstraintLayout) rootView, tvDescription, tvDone);
        }
        // getResourceName converts the failed id into its package:type/entry name, or throws
        // Resources.NotFoundException if no resource entry exists.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
