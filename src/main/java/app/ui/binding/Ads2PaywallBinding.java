/*
 * Gives typed access to the views of the activity_ads2_paywall layout, including two plan cards
 * that each have a name and a price text. Either inflate overload builds the view tree from that
 * layout and passes its root to bind, and bind can also be called on a tree inflated elsewhere.
 * bind looks up each required child in a fixed order and hands all of them to the constructor,
 * which stores them in final fields. getRoot returns the same root that bind received. If a child
 * is absent, no binding is built: bind throws a NullPointerException that names the first id it
 * could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * bind calls the public constructor only after all 29 child lookups have returned a view, so a
 * binding built by bind has no null field.
 */
public final class Ads2PaywallBinding implements ViewBinding {
    /**
     * The layout's top view, typed as CoordinatorLayout because bind casts the view it is given to
     * that class; getRoot hands back this same object.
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
    public final ConstraintLayout clPlan1;

    @NonNull
    public final ConstraintLayout clPlan2;

    @NonNull
    public final ConstraintLayout clPlans;

    @NonNull
    public final MaterialCardView cvPlan1;

    @NonNull
    public final MaterialCardView cvPlan2;

    @NonNull
    public final Guideline endBodyGuideline;

    @NonNull
    public final ImageView ivGlobe;

    @NonNull
    public final ImageView ivShield;

    @NonNull
    public final ImageView ivSpeed;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final Guideline startBodyGuideline;

    @NonNull
    public final Guideline topBodyGuideline;

    @NonNull
    public final TextView tvBestChoice;

    @NonNull
    public final TextView tvBestEncryption;

    @NonNull
    public final TextView tvGetAllFeatures;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvLocations;

    @NonNull
    public final TextView tvPlan1Name;

    @NonNull
    public final TextView tvPlan1Price;

    @NonNull
    public final TextView tvPlan2Name;

    @NonNull
    public final TextView tvPlan2Price;

    @NonNull
    public final TextView tvRestorePurchase;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvSubscriptionDescription;

    @NonNull
    public final TextView tvTitle;

    public Ads2PaywallBinding(@NonNull CoordinatorLayout rootView, @NonNull Guideline bottomBodyGuideline,
                               @NonNull Button btnClose, @NonNull MaterialButton btnStartTrial,
                               @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clPlan1,
                               @NonNull ConstraintLayout clPlan2, @NonNull ConstraintLayout clPlans,
                               @NonNull MaterialCardView cvPlan1, @NonNull MaterialCardView cvPlan2,
                               @NonNull Guideline endBodyGuideline, @NonNull ImageView ivGlobe,
                               @NonNull ImageView ivShield, @NonNull ImageView ivSpeed,
                               @NonNull ConstraintLayout mainLayout, @NonNull Guideline startBodyGuideline,
                               @NonNull Guideline topBodyGuideline, @NonNull TextView tvBestChoice,
                               @NonNull TextView tvBestEncryption, @NonNull TextView tvGetAllFeatures,
                               @NonNull TextView tvInfo, @NonNull TextView tvLocations,
                               @NonNull TextView tvPlan1Name, @NonNull TextView tvPlan1Price,
                               @NonNull TextView tvPlan2Name, @NonNull TextView tvPlan2Price,
                               @NonNull TextView tvRestorePurchase, @NonNull TextView tvSpeed,
                               @NonNull TextView tvSubscriptionDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bottomBodyGuideline = bottomBodyGuideline;
        this.btnClose = btnClose;
        this.btnStartTrial = btnStartTrial;
        this.clContent = clContent;
        this.clPlan1 = clPlan1;
        this.clPlan2 = clPlan2;
        this.clPlans = clPlans;
        this.cvPlan1 = cvPlan1;
        this.cvPlan2 = cvPlan2;
        this.endBodyGuideline = endBodyGuideline;
        this.ivGlobe = ivGlobe;
        this.ivShield = ivShield;
        this.ivSpeed = ivSpeed;
        this.mainLayout = mainLayout;
        this.startBodyGuideline = startBodyGuideline;
        this.topBodyGuideline = topBodyGuideline;
        this.tvBestChoice = tvBestChoice;
        this.tvBestEncryption = tvBestEncryption;
        this.tvGetAllFeatures = tvGetAllFeatures;
        this.tvInfo = tvInfo;
        this.tvLocations = tvLocations;
        this.tvPlan1Name = tvPlan1Name;
        this.tvPlan1Price = tvPlan1Price;
        this.tvPlan2Name = tvPlan2Name;
        this.tvPlan2Price = tvPlan2Price;
        this.tvRestorePurchase = tvRestorePurchase;
        this.tvSpeed = tvSpeed;
        this.tvSubscriptionDescription = tvSubscriptionDescription;
        this.tvTitle = tvTitle;
    }

    /**
     * The return type narrows the interface's View to CoordinatorLayout, so callers can use
     * coordinator methods on the root without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout attributes on the root element have no container to resolve
     * against, and the new tree stays detached.
     */
    @NonNull
    public static Ads2PaywallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Ads2PaywallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is false even when a parent is given, because with true LayoutInflater
        // would return the parent rather than the inflated root. The parent only supplies layout
        // params here, and the attaching happens in the step below, so bind always receives the
        // layout's own root.
        View root = inflater.inflate(app.res.LayoutIds.activity_ads2_paywall, parent, false);
        // Passing true requires a non-null parent, since addView is called on it directly; the
        // one-argument overload passes false for this reason.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches only beneath rootView, never rootView itself, which is why the root reaches the
     * constructor by a cast rather than by an id lookup. The views are returned as they are found
     * and are not copied.
     */
    @NonNull
    public static Ads2PaywallBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        // A break from this labeled block skips the return and falls through to the error path,
        // with id still holding the id that was not found. Example: if every view up to tvInfo
        // exists but tvInfo does not, the break after that lookup leaves id equal to
        // ViewIds.tvInfo, and tvLocations and the later views are never searched for.
        missingId: {
            id = app.res.ViewIds.bottomBodyGuideline;
            // The view's type comes from the variable it is assigned to, so a view with this id
            // but a different class raises ClassCastException here instead of being reported as
            // missing.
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

            id = app.res.ViewIds.clPlan1;
            ConstraintLayout clPlan1 = ViewBindings.findChildViewById(rootView, id);
            if (clPlan1 == null) {
                break missingId;
            }

            id = app.res.ViewIds.clPlan2;
            ConstraintLayout clPlan2 = ViewBindings.findChildViewById(rootView, id);
            if (clPlan2 == null) {
                break missingId;
            }

            id = app.res.ViewIds.clPlans;
            ConstraintLayout clPlans = ViewBindings.findChildViewById(rootView, id);
            if (clPlans == null) {
                break missingId;
            }

            id = app.res.ViewIds.cvPlan1;
            MaterialCardView cvPlan1 = ViewBindings.findChildViewById(rootView, id);
            if (cvPlan1 == null) {
                break missingId;
            }

            id = app.res.ViewIds.cvPlan2;
            MaterialCardView cvPlan2 = ViewBindings.findChildViewById(rootView, id);
            if (cvPlan2 == null) {
                break missingId;
            }

            id = app.res.ViewIds.endBodyGuideline;
            Guideline endBodyGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endBodyGuideline == null) {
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

            // The id searched is ViewIds.main while the field is named mainLayout, so searching
            // the layout for the field's name will not find this view.
            id = app.res.ViewIds.main;
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = app.res.ViewIds.startBodyGuideline;
            Guideline startBodyGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startBodyGuideline == null) {
                break missingId;
            }

            id = app.res.ViewIds.topBodyGuideline;
            Guideline topBodyGuideline = ViewBindings.findChildViewById(rootView, id);
            if (topBodyGuideline == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvBestChoice;
            TextView tvBestChoice = ViewBindings.findChildViewById(rootView, id);
            if (tvBestChoice == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvBestEncryption;
            TextView tvBestEncryption = ViewBindings.findChildViewById(rootView, id);
            if (tvBestEncryption == null) {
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

            id = app.res.ViewIds.tvPlan1Name;
            TextView tvPlan1Name = ViewBindings.findChildViewById(rootView, id);
            if (tvPlan1Name == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvPlan1Price;
            TextView tvPlan1Price = ViewBindings.findChildViewById(rootView, id);
            if (tvPlan1Price == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvPlan2Name;
            TextView tvPlan2Name = ViewBindings.findChildViewById(rootView, id);
            if (tvPlan2Name == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvPlan2Price;
            TextView tvPlan2Price = ViewBindings.findChildViewById(rootView, id);
            if (tvPlan2Price == null) {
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

            // Reached only when every lookup above returned non-null. The cast runs after all
            // child lookups, so a root that is not a CoordinatorLayout fails with
            // ClassCastException only once every child has been found.
            return new Ads2PaywallBinding((CoordinatorLayout) rootView, bottomBodyGuideline, btnClose,
                    btnStartTrial, clContent, clPlan1, clPlan2, clPlans, cvPlan1, cvPlan2, endBodyGuideline,
                    ivGlobe, ivShield, ivSpeed, mainLayout, startBodyGuideline, topBodyGuideline, tvBestChoice,
                    tvBestEncryption, tvGetAllFeatures, tvInfo, tvLocations, tvPlan1Name, tvPlan1Price,
                    tvPlan2Name, tvPlan2Price, tvRestorePurchase, tvSpeed, tvSubscriptionDescription, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message;
        // if the id has no resource entry it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here instead of returning null means a caller never receives a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
