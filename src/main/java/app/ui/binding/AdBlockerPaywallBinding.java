/*
 * Holds typed references to the views of the activity_adblocker_paywall layout, so callers reach
 * them through fields instead of repeated lookups. Both inflate overloads lead to the
 * three-argument form. That form inflates the layout, attaches it to the parent if asked, and
 * hands the root to bind. bind resolves nine child ids in a fixed order and stops at the first
 * null result, throwing an exception that names that id. The binding is built only when all nine
 * ids resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import c2.a_2;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class AdBlockerPaywallBinding implements ViewBinding {
    /**
     * Looked up by the id ViewIds.main inside the root, so it is a separate object from rootView,
     * not the root itself.
     */
    @NonNull
    public final ConstraintLayout main;

    /**
     * Not looked up by id: it is the view passed to bind, cast to ConstraintLayout, and it is what
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final MaterialButton getPremiumButton;

    @NonNull
    public final ImageView shieldBackground;

    @NonNull
    public final TextView tvTitleBlocker;

    @NonNull
    public final TextView tvTitleFeature;

    @NonNull
    public final TextView tvAvoid;

    @NonNull
    public final TextView tvBlockAds;

    @NonNull
    public final TextView tvGetRid;

    /**
     * Parameter order differs from field declaration order: rootView comes first and main fifth.
     * Positional callers such as bind must follow this order exactly. Five parameters share the
     * TextView type, so swapping two of them still compiles but binds the wrong view.
     */
    public AdBlockerPaywallBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button closeButton,
            @NonNull MaterialButton getPremiumButton,
            @NonNull ImageView shieldBackground,
            @NonNull ConstraintLayout main,
            @NonNull TextView tvAvoid,
            @NonNull TextView tvBlockAds,
            @NonNull TextView tvGetRid,
            @NonNull TextView tvTitleBlocker,
            @NonNull TextView tvTitleFeature)
    {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.getPremiumButton = getPremiumButton;
        this.shieldBackground = shieldBackground;
        this.main = main;
        this.tvAvoid = tvAvoid;
        this.tvBlockAds = tvBlockAds;
        this.tvGetRid = tvGetRid;
        this.tvTitleBlocker = tvTitleBlocker;
        this.tvTitleFeature = tvTitleFeature;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdBlockerPaywallBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout parameters from a container and is
        // not attached anywhere; attachToParent is false, so the null parent is never
        // dereferenced.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdBlockerPaywallBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // attachToRoot is false even when attaching is wanted. The parent is still passed so the
        // inflater can build layout parameters for the root. Attaching is done by hand below, so
        // inflate returns the layout root itself rather than the parent, and bind receives the
        // view it expects.
        View root = inflater.inflate(LayoutIds.activity_adblocker_paywall, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        // The view is added before bind runs, so if bind throws, the root stays attached to
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdBlockerPaywallBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a break leaves the block, id names the view
        // whose lookup returned null, and the message below reports it.
        int id;
        // Labeled block used as a jump target: each break skips the return and lands on the throw
        // after the block. For example, if btnClose resolves but btnGetPremium does not, id is
        // ViewIds.btnGetPremium at the break, and the message ends with that id's resource name.
        missingId: {
            id = ViewIds.btnClose;
            Button closeButton = (Button) a_2.a(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ViewIds.btnGetPremium;
            MaterialButton getPremiumButton = (MaterialButton) a_2.a(rootView, id);
            if (getPremiumButton == null) {
                break missingId;
            }

            id = ViewIds.ivShieldBackground;
            ImageView shieldBackground = (ImageView) a_2.a(rootView, id);
            if (shieldBackground == null) {
                break missingId;
            }

            id = ViewIds.main;
            ConstraintLayout main = (ConstraintLayout) a_2.a(rootView, id);
            if (main == null) {
                break missingId;
            }

            id = ViewIds.tvAvoid;
            TextView tvAvoid = (TextView) a_2.a(rootView, id);
            if (tvAvoid == null) {
                break missingId;
            }

            id = ViewIds.tvBlockAds;
            TextView tvBlockAds = (TextView) a_2.a(rootView, id);
            if (tvBlockAds == null) {
                break missingId;
            }

            id = ViewIds.tvGetRid;
            TextView tvGetRid = (TextView) a_2.a(rootView, id);
            if (tvGetRid == null) {
                break missingId;
            }

            id = ViewIds.tvTitleBlocker;
            TextView tvTitleBlocker = (TextView) a_2.a(rootView, id);
            if (tvTitleBlocker == null) {
                break missingId;
            }

            id = ViewIds.tvTitleFeature;
            TextView tvTitleFeature = (TextView) a_2.a(rootView, id);
            if (tvTitleFeature == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null. The cast requires the bound
            // view to be a ConstraintLayout; any other root type ends in ClassCastException rather
            // than the missing-view error.
            return new AdBlockerPaywallBinding((ConstraintLayout) rootView, closeButton,
                    getPremiumButton, shieldBackground, main, tvAvoid, tvBlockAds, tvGetRid,
                    tvTitleBlocker, tvTitleFeature);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // shows a readable name instead of an integer.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
