/*
 * Connects the views of the activity_location_fallback_paywall layout to public final fields. The
 * inflate overloads build the tree and pass its root to bind. bind requires eleven children in a
 * fixed order and returns an instance holding all of them, or throws an exception naming the first
 * one that is absent. Compared with the Amazon paywall binding, it looks up tvConditions where
 * that one looks up tvOffer, and it has no view-plans field. Apart from those lookups and the
 * layout it inflates, the two classes work the same way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.context.ViewLookup;

public final class ActivityLocationFallbackPaywallBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout only after every required child has been
     * found; getRoot exposes it.
     */
    public final ConstraintLayout root;

    public final Button closeButton;
    public final MaterialButton continueTrialButton;
    public final Guideline pictureGuideline;
    public final ImageView cityBackgroundImage;
    public final ImageView flagImage;
    public final ConstraintLayout mainLayout;
    public final TextView accessText;
    /**
     * Filled from the tvConditions id, which takes the slot that tvOffer occupies in the Amazon
     * variant.
     */
    public final TextView conditionsText;
    public final TextView unblockText;
    public final TextView unlimitedText;
    public final TextView unlockText;

    /**
     * Assigns references without validation. Only bind ensures that none of them is null, so code
     * that calls this directly takes on that duty.
     */
    public ActivityLocationFallbackPaywallBinding(
        @NonNull ConstraintLayout root, @NonNull Button closeButton,
        @NonNull MaterialButton continueTrialButton, @NonNull Guideline pictureGuideline,
        @NonNull ImageView cityBackgroundImage, @NonNull ImageView flagImage,
        @NonNull ConstraintLayout mainLayout, @NonNull TextView accessText,
        @NonNull TextView conditionsText, @NonNull TextView unblockText,
        @NonNull TextView unlimitedText, @NonNull TextView unlockText
    ) {
        this.root = root;
        this.closeButton = closeButton;
        this.continueTrialButton = continueTrialButton;
        this.pictureGuideline = pictureGuideline;
        this.cityBackgroundImage = cityBackgroundImage;
        this.flagImage = flagImage;
        this.mainLayout = mainLayout;
        this.accessText = accessText;
        this.conditionsText = conditionsText;
        this.unblockText = unblockText;
        this.unlimitedText = unlimitedText;
        this.unlockText = unlockText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityLocationFallbackPaywallBinding bind(@NonNull View view) {
        // id is overwritten before each required lookup, so after a failure it identifies the
        // lookup that returned null.
        int id = app.res.ViewIds.btnClose;
        Button button = (Button) ViewLookup.findChild(view, id);
        if (button != null) {
            id = app.res.ViewIds.btnContinueTrial;
            MaterialButton continueTrialButton = (MaterialButton) ViewLookup.findChild(view, id);
            if (continueTrialButton != null) {
                id = app.res.ViewIds.glPicture;
                Guideline pictureGuideline = (Guideline) ViewLookup.findChild(view, id);
                if (pictureGuideline != null) {
                    id = app.res.ViewIds.ivCityBackground;
                    ImageView imageView = (ImageView) ViewLookup.findChild(view, id);
                    if (imageView != null) {
                        id = app.res.ViewIds.ivFlag;
                        ImageView imageView2 = (ImageView) ViewLookup.findChild(view, id);
                        if (imageView2 != null) {
                            id = app.res.ViewIds.main;
                            ConstraintLayout mainLayout = (ConstraintLayout) ViewLookup.findChild(view, id);
                            if (mainLayout != null) {
                                id = app.res.ViewIds.tvAccess;
                                TextView textView = (TextView) ViewLookup.findChild(view, id);
                                if (textView != null) {
                                    id = app.res.ViewIds.tvConditions;
                                    TextView textView2 = (TextView) ViewLookup.findChild(view, id);
                                    if (textView2 != null) {
                                        id = app.res.ViewIds.tvUnblock;
                                        TextView textView3 = (TextView) ViewLookup.findChild(view, id);
                                        if (textView3 != null) {
                                            id = app.res.ViewIds.tvUnlimited;
                                            TextView textView4 = (TextView) ViewLookup.findChild(view, id);
                                            if (textView4 != null) {
                                                id = app.res.ViewIds.tvUnlock;
                                                TextView textView5 = (TextView) ViewLookup.findChild(view, id);
                                                if (textView5 != null) {
                                                    // The root cast happens last; if the root is some
                                                    // other view type, a ClassCastException replaces the
                                                    // missing-view error, and it occurs only once all
                                                    // eleven children are present.
                                                    return new ActivityLocationFallbackPaywallBinding(
                                                        (ConstraintLayout) view, button,
                                                        continueTrialButton, pictureGuideline,
                                                        imageView, imageView2,
                                                        mainLayout,
                                                        textView,
                                                        textView2,
                                                        textView3,
                                                        textView4,
                                                        textView5);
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
        // Example: with everything through tvUnblock present and tvUnlimited absent, id equals
        // tvUnlimited, and its resource name ends the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityLocationFallbackPaywallBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the result is a detached tree that has not been
        // given parent-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocationFallbackPaywallBinding inflate(@NonNull LayoutInflater inflater,
                                                                 ViewGroup parent, boolean attachToParent) {
        // The third argument is always false; the attach below is handled separately, so the value
        // returned from the inflater is the layout root and not the parent.
        View root = inflater.inflate(app.res.LayoutIds.activity_location_fallback_paywall, parent, false);
        // With true here, parent cannot be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
