/*
 * Holds typed references to an item layout with an image and two text views under a
 * ConstraintLayout root. The inflate method creates the layout and calls bind. bind casts the root
 * first, then looks up three views by id, throwing on the first null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;
import views.ViewLookup;

/**
 * Binding class for the layout: item_onboard_second.xml
 */
public final class OnboardSecondItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Same object as rootView.
     */
    public final ConstraintLayout container;
    public final ImageView ivLogo;
    public final TextView tvDescription;
    public final TextView tvTitle;

    public OnboardSecondItemBinding(
            ConstraintLayout rootView1,
            ConstraintLayout container,
            ImageView ivLogo,
            TextView tvDescription,
            TextView tvTitle) {
        this.rootView = rootView1;
        this.container = container;
        this.ivLogo = ivLogo;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Adds root to parent only after inflating. attachToParent set to true requires a non-null
     * parent.
     */
    public static OnboardSecondItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_onboard_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnboardSecondItemBinding bind(View rootView) {
        int id;
        // The cast runs before any lookup, so a root of the wrong type fails with
        // ClassCastException even when every child is present.
        ConstraintLayout container = (ConstraintLayout) rootView;
        missingId:
        {
            // If ivLogo and tvTitle are both missing, only ivLogo is named.
            id = ViewIds.ivLogo;
            ImageView ivLogo = (ImageView) ViewLookup.findChild(rootView, id);
            if (ivLogo == null) break missingId;

            id = ViewIds.tvDescription;
            TextView tvDescription = (TextView) ViewLookup.findChild(rootView, id);
            if (tvDescription == null) break missingId;

            id = ViewIds.tvTitle;
            TextView tvTitle = (TextView) ViewLookup.findChild(rootView, id);
            if (tvTitle == null) break missingId;

            return new OnboardSecondItemBinding(
                    container,
                    container,
                    ivLogo,
                    tvDescription,
                    tvTitle);
        }
        // The failing id becomes a package:type/entry resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
