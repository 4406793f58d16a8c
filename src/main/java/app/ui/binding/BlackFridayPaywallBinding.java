/*
 * Holds typed references to the views of a paywall screen, found under a ConstraintLayout root.
 * The inflate overloads inflate the layout resource and pass the result to bind. bind looks up
 * nine views by id in a fixed order, returns a fully populated binding, or throws naming the first
 * id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;
import views.ViewLookup;

/**
 * Binding class for the layout: activity_blackfriday_paywall.xml
 */
public final class BlackFridayPaywallBinding implements ViewBinding {
    /**
     * The object passed to bind, cast to ConstraintLayout. getRoot exposes it.
     */
    public final ConstraintLayout rootView;
    public final Button btnClose;
    public final MaterialButton btnDeal;
    public final ImageView ivShieldBackground;
    /**
     * Looked up by its own id and null-checked like the other views, rather than taken from
     * rootView.
     */
    public final ConstraintLayout main;
    public final TextView tvDiscount;
    public final TextView tvOff;
    public final TextView tvPercent;
    public final TextView tvTitleBlack;
    public final TextView tvTitleFriday;

    public BlackFridayPaywallBinding(
            ConstraintLayout rootView1,
            Button btnClose,
            MaterialButton btnDeal,
            ImageView ivShieldBackground,
            ConstraintLayout main,
            TextView tvDiscount,
            TextView tvOff,
            TextView tvPercent,
            TextView tvTitleBlack,
            TextView tvTitleFriday) {
        this.rootView = rootView1;
        this.btnClose = btnClose;
        this.btnDeal = btnDeal;
        this.ivShieldBackground = ivShieldBackground;
        this.main = main;
        this.tvDiscount = tvDiscount;
        this.tvOff = tvOff;
        this.tvPercent = tvPercent;
        this.tvTitleBlack = tvTitleBlack;
        this.tvTitleFriday = tvTitleFriday;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so no layout params come from a container.
     */
    public static BlackFridayPaywallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching by hand after inflating, instead of letting inflate attach, keeps root pointing at
     * the new layout rather than at parent. attachToParent set to true with a null parent throws
     * NullPointerException.
     */
    public static BlackFridayPaywallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_blackfriday_paywall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout containing all nine ids. A view of the wrong class under
     * a matching id raises ClassCastException rather than the missing-view error.
     */
    public static BlackFridayPaywallBinding bind(View rootView) {
        int id;
        // A break from here means the view for the current id came back null. Because id is
        // reassigned before every lookup, it names exactly that view.
        missingId:
        {
            // Order matters for reporting: if btnClose and tvPercent are both absent, only
            // btnClose is named.
            id = ViewIds.btnClose;
            Button btnClose = (Button) ViewLookup.findChild(rootView, id);
            if (btnClose == null) break missingId;

            id = ViewIds.btnDeal;
            MaterialButton btnDeal = (MaterialButton) ViewLookup.findChild(rootView, id);
            if (btnDeal == null) break missingId;

            id = ViewIds.ivShieldBackground;
            ImageView ivShieldBackground = (ImageView) ViewLookup.findChild(rootView, id);
            if (ivShieldBackground == null) break missingId;

            id = ViewIds.main;
            ConstraintLayout main = (ConstraintLayout) ViewLookup.findChild(rootView, id);
            if (main == null) break missingId;

            id = ViewIds.tvDiscount;
            TextView tvDiscount = (TextView) ViewLookup.findChild(rootView, id);
            if (tvDiscount == null) break missingId;

            id = ViewIds.tvOff;
            TextView tvOff = (TextView) ViewLookup.findChild(rootView, id);
            if (tvOff == null) break missingId;

            id = ViewIds.tvPercent;
            TextView tvPercent = (TextView) ViewLookup.findChild(rootView, id);
            if (tvPercent == null) break missingId;

            id = ViewIds.tvTitleBlack;
            TextView tvTitleBlack = (TextView) ViewLookup.findChild(rootView, id);
            if (tvTitleBlack == null) break missingId;

            id = ViewIds.tvTitleFriday;
            TextView tvTitleFriday = (TextView) ViewLookup.findChild(rootView, id);
            if (tvTitleFriday == null) break missingId;

            // The root cast runs only after all nine lookups have succeeded.
            return new BlackFridayPaywallBinding(
                    (ConstraintLayout) rootView,
                    btnClose,
                    btnDeal,
                    ivShieldBackground,
                    main,
                    tvDiscount,
                    tvOff,
                    tvPercent,
                    tvTitleBlack,
                    tvTitleFriday);
        }
        // Converts the numeric id to its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
