/*
 * Gives typed access to the views of the fallback-connection popup layout: six guidelines, two
 * buttons, an image, six text views, a ConstraintLayout and a plain View. Both inflate methods end
 * in bind, which checks 17 child IDs in a fixed order and returns a new instance only if every
 * result is non-null; otherwise it throws with the name of the first missing ID. Here main is a
 * child resolved by ID, and the root is cast to CoordinatorLayout only when the instance is built.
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

import c2.a_2;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class PopupFallbackConnectionAdsBinding implements ViewBinding {
    /**
     * The layout root; bind casts the passed view to CoordinatorLayout only when constructing, so
     * a root of another type fails after every child check has passed.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Guidelines are views in the hierarchy like the visible children, so each is resolved by ID
     * and required just as the buttons and text views are.
     */
    @NonNull
    public final Guideline bottomBenefitsGuideline;

    @NonNull
    public final Guideline bottomBodyGuideline;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final Guideline endBodyGuideline;

    @NonNull
    public final Button goButton;

    @NonNull
    public final ImageView imageView15;

    /**
     * Resolved by ID inside the root rather than being the root; bind requires it to exist and to
     * be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView priceTextView;

    @NonNull
    public final Guideline startBodyGuideline;

    @NonNull
    public final Guideline topBenefitsGuideline;

    @NonNull
    public final Guideline topBodyGuideline;

    @NonNull
    public final TextView totalPriceTextView;

    @NonNull
    public final TextView tvBlazingSpeed;

    @NonNull
    public final TextView tvConditions;

    @NonNull
    public final TextView tvLocations;

    @NonNull
    public final TextView tvStreamingContent;

    /**
     * Typed as plain View, so its result is stored without a cast and a view of any class under
     * this ID satisfies bind.
     */
    @NonNull
    public final View viewOtherPlansButton;

    /**
     * Assigns all 18 references unchecked; the NonNull annotations only guide tooling, so code
     * calling this directly must supply every view itself.
     */
    public PopupFallbackConnectionAdsBinding(@NonNull CoordinatorLayout rootView, @NonNull Guideline bottomBenefitsGuideline, @NonNull Guideline bottomBodyGuideline, @NonNull Button closeButton, @NonNull Guideline endBodyGuideline, @NonNull Button goButton, @NonNull ImageView imageView15, @NonNull ConstraintLayout main, @NonNull TextView priceTextView, @NonNull Guideline startBodyGuideline, @NonNull Guideline topBenefitsGuideline, @NonNull Guideline topBodyGuideline, @NonNull TextView totalPriceTextView, @NonNull TextView tvBlazingSpeed, @NonNull TextView tvConditions, @NonNull TextView tvLocations, @NonNull TextView tvStreamingContent, @NonNull View viewOtherPlansButton) {
        this.rootView = rootView;
        this.bottomBenefitsGuideline = bottomBenefitsGuideline;
        this.bottomBodyGuideline = bottomBodyGuideline;
        this.closeButton = closeButton;
        this.endBodyGuideline = endBodyGuideline;
        this.goButton = goButton;
        this.imageView15 = imageView15;
        this.main = main;
        this.priceTextView = priceTextView;
        this.startBodyGuideline = startBodyGuideline;
        this.topBenefitsGuideline = topBenefitsGuideline;
        this.topBodyGuideline = topBodyGuideline;
        this.totalPriceTextView = totalPriceTextView;
        this.tvBlazingSpeed = tvBlazingSpeed;
        this.tvConditions = tvConditions;
        this.tvLocations = tvLocations;
        this.tvStreamingContent = tvStreamingContent;
        this.viewOtherPlansButton = viewOtherPlansButton;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Narrows the ViewBinding return type to CoordinatorLayout, the type bind casts the root
        // to.
        return rootView;
    }

    @NonNull
    public static PopupFallbackConnectionAdsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment, so the root carries no layout
        // parameters generated by a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupFallbackConnectionAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the popup root itself;
        // attaching is then done by hand, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.popup_fallback_connection_ads, parent, false);
        if (attachToParent) {
            // addView runs before bind, so if bind then throws, the root stays attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupFallbackConnectionAdsBinding bind(@NonNull View rootView) {
        // Reassigned before every call; when a check fails, control skips to the throw with this
        // still set, so the message reports that ID. If closeButton were missing, the two
        // guidelines before it would have been found and the error would name closeButton.
        int id;
        id = ViewIds.bottomBenefitsGuideline;
        Guideline bottomBenefitsGuideline = (Guideline) a_2.a(rootView, id);
        if (bottomBenefitsGuideline != null) {
            id = ViewIds.bottomBodyGuideline;
            Guideline bottomBodyGuideline = (Guideline) a_2.a(rootView, id);
            if (bottomBodyGuideline != null) {
                id = ViewIds.closeButton;
                Button closeButton = (Button) a_2.a(rootView, id);
                if (closeButton != null) {
                    id = ViewIds.endBodyGuideline;
                    Guideline endBodyGuideline = (Guideline) a_2.a(rootView, id);
                    if (endBodyGuideline != null) {
                        id = ViewIds.goButton;
                        Button goButton = (Button) a_2.a(rootView, id);
                        if (goButton != null) {
                            id = ViewIds.imageView15;
                            ImageView imageView15 = (ImageView) a_2.a(rootView, id);
                            if (imageView15 != null) {
                                id = ViewIds.main;
                                // A non-null result under this ID that is not a ConstraintLayout
                                // throws ClassCastException here instead of the missing-view
                                // error; the same holds for every other cast result.
                                ConstraintLayout main = (ConstraintLayout) a_2.a(rootView, id);
                                if (main != null) {
                                    id = ViewIds.priceTextView;
                                    TextView priceTextView = (TextView) a_2.a(rootView, id);
                                    if (priceTextView != null) {
                                        id = ViewIds.startBodyGuideline;
                                        Guideline startBodyGuideline = (Guideline) a_2.a(rootView, id);
                                        if (startBodyGuideline != null) {
                                            id = ViewIds.topBenefitsGuideline;
                                            Guideline topBenefitsGuideline = (Guideline) a_2.a(rootView, id);
                                            if (topBenefitsGuideline != null) {
                                                id = ViewIds.topBodyGuideline;
                                                Guideline topBodyGuideline = (Guideline) a_2.a(rootView, id);
                                                if (topBodyGuideline != null) {
                                                    id = ViewIds.totalPriceTextView;
                                                    TextView totalPriceTextView = (TextView) a_2.a(rootView, id);
                                                    if (totalPriceTextView != null) {
                                                        id = ViewIds.tvBlazingSpeed;
                                                        TextView tvBlazingSpeed = (TextView) a_2.a(rootView, id);
                                                        if (tvBlazingSpeed != null) {
                                                            id = ViewIds.tvConditions;
                                                            TextView tvConditions = (TextView) a_2.a(rootView, id);
                                                            if (tvConditions != null) {
                                                                id = ViewIds.tvLocations;
                                                                TextView tvLocations = (TextView) a_2.a(rootView, id);
                                                                if (tvLocations != null) {
                                                                    id = ViewIds.tvStreamingContent;
                                                                    TextView tvStreamingContent = (TextView) a_2.a(rootView, id);
                                                                    if (tvStreamingContent != null) {
                                                                        id = ViewIds.viewOtherPlansButton;
                                                                        // No cast: this last check only needs a non-null
                                                                        // result.
                                                                        View viewOtherPlansButton = a_2.a(rootView, id);
                                                                        if (viewOtherPlansButton != null) {
                                                                            // Reached only when all 17 results were non-null;
                                                                            // the argument order matches the constructor's
                                                                            // parameter list.
                                                                            return new PopupFallbackConnectionAdsBinding((CoordinatorLayout) rootView, bottomBenefitsGuideline, bottomBodyGuideline, closeButton, endBodyGuideline, goButton, imageView15, main, priceTextView, startBodyGuideline, topBenefitsGuideline, topBodyGuideline, totalPriceTextView, tvBlazingSpeed, tvConditions, tvLocations, tvStreamingContent, viewOtherPlansButton);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check, since no if has an else; getResourceName gives the
        // package:type/entry form for the message and itself throws Resources.NotFoundException
        // for an unknown ID.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing child is reported as NullPointerException even though no null was
        // dereferenced, so callers see this exception type for an incomplete layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
