/*
 * Gives typed access to the views of the activity_ads3_paywall layout, where the plans sit in a
 * single RecyclerView rather than in fixed cards. The inflate overloads create the tree from that
 * layout and forward its root to bind. bind resolves each required child in a fixed order and
 * passes them to the constructor, whose final fields keep them for the binding's lifetime. getRoot
 * exposes the same root that bind received. The first child that cannot be found stops bind with a
 * NullPointerException naming that id, and no binding is returned.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Every binding that bind returns has been checked against all 22 child ids plus the root, so none
 * of its fields is null.
 */
public final class Ads3PaywallBinding implements ViewBinding {
    /**
     * Comes from casting the view passed to bind, so the layout's top element must be a
     * CoordinatorLayout for bind to succeed.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final Guideline bottomBodyGuideline;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final MaterialButton btnStartTrial;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final Guideline endBodyGuideline;

    @NonNull
    public final ImageView ivConnection;

    @NonNull
    public final ImageView ivGlobe;

    @NonNull
    public final ImageView ivShield;

    @NonNull
    public final ImageView ivSpeed;

    @NonNull
    public final ConstraintLayout mainLayout;

    /**
     * Only the RecyclerView itself is bound here; its adapter and items are set up outside this
     * class.
     */
    @NonNull
    public final RecyclerView rvPlans;

    @NonNull
    public final Guideline startBodyGuideline;

    @NonNull
    public final TextView tvBestEncryption;

    @NonNull
    public final TextView tvConnection;

    @NonNull
    public final TextView tvGetAllFeatures;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvLocations;

    @NonNull
    public final TextView tvRestorePurchase;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvSubscriptionDescription;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvViewPlans;

    /**
     * Assigns its arguments without validating them, so direct callers are responsible for the
     * non-null contract that bind otherwise enforces.
     */
    public Ads3PaywallBinding(@NonNull CoordinatorLayout rootView, @NonNull Guideline bottomBodyGuideline,
                               @NonNull Button btnClose, @NonNull MaterialButton btnStartTrial,
                               @NonNull ConstraintLayout clContent, @NonNull Guideline endBodyGuideline,
                               @NonNull ImageView ivConnection, @NonNull ImageView ivGlobe,
                               @NonNull ImageView ivShield, @NonNull ImageView ivSpeed,
                               @NonNull ConstraintLayout mainLayout, @NonNull RecyclerView rvPlans,
                               @NonNull Guideline startBodyGuideline, @NonNull TextView tvBestEncryption,
                               @NonNull TextView tvConnection, @NonNull TextView tvGetAllFeatures,
                               @NonNull TextView tvInfo, @NonNull TextView tvLocations,
                               @NonNull TextView tvRestorePurchase, @NonNull TextView tvSpeed,
                               @NonNull TextView tvSubscriptionDescription, @NonNull TextView tvTitle,
                               @NonNull TextView tvViewPlans) {
        this.rootView = rootView;
        this.bottomBodyGuideline = bottomBodyGuideline;
        this.btnClose = btnClose;
        this.btnStartTrial = btnStartTrial;
        this.clContent = clContent;
        this.endBodyGuideline = endBodyGuideline;
        this.ivConnection = ivConnection;
        this.ivGlobe = ivGlobe;
        this.ivShield = ivShield;
        this.ivSpeed = ivSpeed;
        this.mainLayout = mainLayout;
        this.rvPlans = rvPlans;
        this.startBodyGuideline = startBodyGuideline;
        this.tvBestEncryption = tvBestEncryption;
        this.tvConnection = tvConnection;
        this.tvGetAllFeatures = tvGetAllFeatures;
        this.tvInfo = tvInfo;
        this.tvLocations = tvLocations;
        this.tvRestorePurchase = tvRestorePurchase;
        this.tvSpeed = tvSpeed;
        this.tvSubscriptionDescription = tvSubscriptionDescription;
        this.tvTitle = tvTitle;
        this.tvViewPlans = tvViewPlans;
    }

    /**
     * Narrows ViewBinding's View return to CoordinatorLayout and returns the root stored at
     * construction.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Ads3PaywallBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies no parent, so the root's layout attributes from the XML are not resolved and
        // the tree is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Ads3PaywallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is false because with true the inflater would return the parent rather than
        // the new root. The parent, if any, is used only to build the root's layout params;
        // attaching is done separately below.
        View root = inflater.inflate(app.res.LayoutIds.activity_ads3_paywall, parent, false);
        // A null parent with attachToParent true fails at addView, so only the three-argument form
        // with a real parent may pass true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The children are searched for beneath rootView, never matched against rootView itself; the
     * root is taken by a cast once every child has been found.
     */
    @NonNull
    public static Ads3PaywallBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return, with id set to
        // the id that failed. For example, with rvPlans absent, id is ViewIds.rvPlans at the
        // break, so the message names that entry even if later views such as tvTitle are also
        // absent.
        missingId: {
            id = app.res.ViewIds.bottomBodyGuideline;
            // The view's type comes from the assignment target, so a view that has the id but is
            // another class throws ClassCastException here, not the missing-view error.
            Guideline bottomBodyGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomBodyGuideline == null) {
                break missingId;
            }

            id = app.res.ViewIds.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = app.res.ViewIds.btnStartTrial;
            MaterialButton btnStartTrial = ViewBindings.findChildViewById(rootView, id);
            if (btnStartTrial == null) {
                break missingId;
            }

            id = app.res.ViewIds.clContent;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = app.res.ViewIds.endBodyGuideline;
            Guideline endBodyGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endBodyGuideline == null) {
                break missingId;
            }

            id = app.res.ViewIds.ivConnection;
            ImageView ivConnection = ViewBindings.findChildViewById(rootView, id);
            if (ivConnection == null) {
                break missingId;
            }

            id = app.res.ViewIds.ivGlobe;
            ImageView ivGlobe = ViewBindings.findChildViewById(rootView, id);
            if (ivGlobe == null) {
                break missingId;
            }

            id = app.res.ViewIds.ivShield;
            ImageView ivShield = ViewBindings.findChildViewById(rootView, id);
            if (ivShield == null) {
                break missingId;
            }

            id = app.res.ViewIds.ivSpeed;
            ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeed == null) {
                break missingId;
            }

            // The id searched for is main, but the field it fills is named mainLayout.
            id = app.res.ViewIds.main;
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = app.res.ViewIds.rvPlans;
            // Must be a RecyclerView; a different view with the rvPlans id fails with
            // ClassCastException here rather than being reported as missing.
            RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
            if (rvPlans == null) {
                break missingId;
            }

            id = app.res.ViewIds.startBodyGuideline;
            Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startBodyGuideline == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvBestEncryption;
            TextView tvBestEncryption = ViewBindings.findChildViewById(rootView, id);
            if (tvBestEncryption == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvConnection;
            TextView tvConnection = ViewBindings.findChildViewById(rootView, id);
            if (tvConnection == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvGetAllFeatures;
            TextView tvGetAllFeatures = ViewBindings.findChildViewById(rootView, id);
            if (tvGetAllFeatures == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvLocations;
            TextView tvLocations = ViewBindings.findChildViewById(rootView, id);
            if (tvLocations == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvRestorePurchase;
            TextView tvRestorePurchase = ViewBindings.findChildViewById(rootView, id);
            if (tvRestorePurchase == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvSpeed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvSubscriptionDescription;
            TextView tvSubscriptionDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscriptionDescription == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvViewPlans;
            TextView tvViewPlans = ViewBindings.findChildViewById(rootView, id);
            if (tvViewPlans == null) {
                break missingId;
            }

            // Runs only when all 22 lookups succeeded; the CoordinatorLayout cast is the last
            // check and throws ClassCastException for any other root type.
            return new Ads3PaywallBinding((CoordinatorLayout) rootView, bottomBodyGuideline, btnClose,
                    btnStartTrial, clContent, endBodyGuideline, ivConnection, ivGlobe, ivShield, ivSpeed,
                    mainLayout, rvPlans, startBodyGuideline, tvBestEncryption, tvConnection, tvGetAllFeatures,
                    tvInfo, tvLocations, tvRestorePurchase, tvSpeed, tvSubscriptionDescription, tvTitle,
                    tvViewPlans);
        }
        // getResourceName gives the id's full package:type/entry name for the message, and throws
        // Resources.NotFoundException if the id has no such entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
