/*
 * Holds typed references to the views of a paywall screen, found under a ConstraintLayout root,
 * including three Guideline views. The inflate overloads inflate the layout and then call bind.
 * bind fetches eight views by id in order. It either returns a binding with all of them set or
 * throws, naming the first id whose lookup returned null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import views.ViewLookup;

/**
 * Binding class for the layout: activity_christmas_paywall.xml
 */
public final class ChristmasPaywallBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout. getRoot returns it.
     */
    public final ConstraintLayout rootView;
    public final Button btnClose;
    public final MaterialButton btnGetGift;
    /**
     * Guidelines are required like any other view: a tree lacking guideline6, guideline7 or
     * guideline8 makes bind throw.
     */
    public final Guideline guideline6;
    public final Guideline guideline7;
    public final Guideline guideline8;
    public final ImageView ivBackground;
    public final ConstraintLayout main;
    public final TextView tvDescription;

    public ChristmasPaywallBinding(
            ConstraintLayout rootView1,
            Button btnClose,
            MaterialButton btnGetGift,
            Guideline guideline6,
            Guideline guideline7,
            Guideline guideline8,
            ImageView ivBackground,
            ConstraintLayout main,
            TextView tvDescription) {
        this.rootView = rootView1;
        this.btnClose = btnClose;
        this.btnGetGift = btnGetGift;
        this.guideline6 = guideline6;
        this.guideline7 = guideline7;
        this.guideline8 = guideline8;
        this.ivBackground = ivBackground;
        this.main = main;
        this.tvDescription = tvDescription;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the root's own layout attributes get no
     * container to apply to.
     */
    public static ChristmasPaywallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds root to parent only after inflating, so the value passed to bind is the inflated layout
     * itself. parent must be non-null when attachToParent is true, or addView throws
     * NullPointerException.
     */
    public static ChristmasPaywallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_christmas_paywall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout. A matching id on a view of another class fails with
     * ClassCastException, not with the missing-view message.
     */
    public static ChristmasPaywallBinding bind(View rootView) {
        int id;
        // Any null check breaks out of this labeled block to the throw below. The variable id
        // still holds the id that failed.
        missingId:
        {
            // Lookups follow field order. For example, if guideline7 and tvDescription are both
            // missing, the message names guideline7.
            id = ViewIds.btnClose;
            Button btnClose = (Button) ViewLookup.findChild(rootView, id);
            if (btnClose == null) break missingId;

            id = ViewIds.btnGetGift;
            MaterialButton btnGetGift = (MaterialButton) ViewLookup.findChild(rootView, id);
            if (btnGetGift == null) break missingId;

            id = ViewIds.guideline6;
            Guideline guideline6 = (Guideline) ViewLookup.findChild(rootView, id);
            if (guideline6 == null) break missingId;

            id = ViewIds.guideline7;
            Guideline guideline7 = (Guideline) ViewLookup.findChild(rootView, id);
            if (guideline7 == null) break missingId;

            id = ViewIds.guideline8;
            Guideline guideline8 = (Guideline) ViewLookup.findChild(rootView, id);
            if (guideline8 == null) break missingId;

            id = ViewIds.ivBackground;
            ImageView ivBackground = (ImageView) ViewLookup.findChild(rootView, id);
            if (ivBackground == null) break missingId;

            id = ViewIds.main;
            ConstraintLayout main = (ConstraintLayout) ViewLookup.findChild(rootView, id);
            if (main == null) break missingId;

            id = ViewIds.tvDescription;
            TextView tvDescription = (TextView) ViewLookup.findChild(rootView, id);
            if (tvDescription == null) break missingId;

            // Casting rootView happens here, only after every lookup has passed.
            return new ChristmasPaywallBinding(
                    (ConstraintLayout) rootView,
                    btnClose,
                    btnGetGift,
                    guideline6,
                    guideline7,
                    guideline8,
                    ivBackground,
                    main,
                    tvDescription);
        }
        // Maps the failing id to its package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
