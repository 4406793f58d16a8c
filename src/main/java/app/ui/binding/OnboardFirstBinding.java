/*
 * Binds the item_onboard_first layout: a ConstraintLayout root holding a logo image, a title and a
 * description. The single inflate overload takes the parent and attach flag explicitly and then
 * calls bind, which resolves the three children and builds the binding. The container field and
 * the root are the same view. A child that cannot be found makes bind throw a NullPointerException
 * naming its id.
 */
package app.ui.binding;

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

public final class OnboardFirstBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind fills both from the one view it
     * receives.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    public OnboardFirstBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
                                @NonNull ImageView ivLogo, @NonNull TextView tvDescription,
                                @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.ivLogo = ivLogo;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // With attachToRoot false the inflater returns the item's own root, and the parent only
        // shapes its layout params; attaching, when requested, needs a non-null parent for
        // addView.
        View root = inflater.inflate(app.res.LayoutIds.item_onboard_first, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardFirstBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            // The container is the root itself, not a child, so it is cast directly instead of
            // looked up. A non-ConstraintLayout root therefore throws ClassCastException before
            // any child is searched for.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // From here id tracks the current lookup, so a break leaves it naming the first
            // missing child; for example, an absent ivLogo is reported even when the title and
            // description exist.
            id = app.res.ViewIds.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new OnboardFirstBinding((ConstraintLayout) rootView, container, ivLogo, tvDescription,
                    tvTitle);
        }
        // getResourceName turns the failed id into its package:type/entry name for the message, or
        // throws Resources.NotFoundException if the id has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
