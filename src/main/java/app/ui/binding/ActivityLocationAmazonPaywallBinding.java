/*
 * Binds the views of the activity_location_amazon_paywall layout to typed final fields, so callers
 * reach them without doing their own lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind checks twelve required children one after another and returns a
 * populated instance, or throws an exception naming the first child it could not find. The bound
 * view itself becomes root and must be a ConstraintLayout. Instances hold only references and no
 * mutable state, so each binding stays tied to the tree it was built from.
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

public final class ActivityLocationAmazonPaywallBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to ConstraintLayout; getRoot returns it, so
     * attaching the binding anywhere attaches the whole layout.
     */
    public final ConstraintLayout root;

    public final Button closeButton;
    public final MaterialButton continueTrialButton;
    public final Guideline pictureGuideline;
    public final ImageView cityBackgroundImage;
    public final ImageView flagImage;
    /**
     * Obtained through a lookup by the main id, whereas root is the view handed to bind with no
     * lookup at all.
     */
    public final ConstraintLayout mainLayout;
    public final TextView accessText;
    public final TextView offerText;
    public final TextView unblockText;
    public final TextView unlimitedText;
    public final TextView unlockText;
    public final TextView viewPlansText;

    /**
     * Stores each reference as given and checks nothing; the NonNull annotations only inform
     * tooling, so a direct caller passing null fails later on use rather than here. bind is the
     * path that tests every child for null before construction.
     */
    public ActivityLocationAmazonPaywallBinding(
        @NonNull ConstraintLayout root, @NonNull Button closeButton,
        @NonNull MaterialButton continueTrialButton, @NonNull Guideline pictureGuideline,
        @NonNull ImageView cityBackgroundImage, @NonNull ImageView flagImage,
        @NonNull ConstraintLayout mainLayout, @NonNull TextView accessText,
        @NonNull TextView offerText, @NonNull TextView unblockText,
        @NonNull TextView unlimitedText, @NonNull TextView unlockText,
        @NonNull TextView viewPlansText
    ) {
        this.root = root;
        this.closeButton = closeButton;
        this.continueTrialButton = continueTrialButton;
        this.pictureGuideline = pictureGuideline;
        this.cityBackgroundImage = cityBackgroundImage;
        this.flagImage = flagImage;
        this.mainLayout = mainLayout;
        this.accessText = accessText;
        this.offerText = offerText;
        this.unblockText = unblockText;
        this.unlimitedText = unlimitedText;
        this.unlockText = unlockText;
        this.viewPlansText = viewPlansText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityLocationAmazonPaywallBinding bind(@NonNull View view) {
        // id always holds the most recently attempted id, which lets the one error path after the
        // chain report the view that was actually missing.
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
                                    id = app.res.ViewIds.tvOffer;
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
                                                    id = app.res.ViewIds.tvViewPlans;
                                                    TextView textView6 = (TextView) ViewLookup.findChild(view, id);
                                                    if (textView6 != null) {
                                                        // The root cast runs only after all twelve children
                                                        // were found, so a layout whose root is not a
                                                        // ConstraintLayout fails here with
                                                        // ClassCastException instead of the missing-view
                                                        // error.
                                                        return new ActivityLocationAmazonPaywallBinding(
                                                            (ConstraintLayout) view, button,
                                                            continueTrialButton, pictureGuideline,
                                                            imageView, imageView2,
                                                            mainLayout,
                                                            textView,
                                                            textView2,
                                                            textView3,
                                                            textView4,
                                                            textView5,
                                                            textView6);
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
        // Reached only when some lookup returned null. Example: if btnClose through tvAccess are
        // found but tvOffer is not, id still equals tvOffer, and getResourceName gives its full
        // package:id/name form for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityLocationAmazonPaywallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container-derived layout parameters and the
        // attach branch is never taken.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocationAmazonPaywallBinding inflate(@NonNull LayoutInflater inflater,
                                                               ViewGroup parent, boolean attachToParent) {
        // Passing parent while never attaching lets the inflater derive layout params from parent
        // without adding the view; the attach is done by hand afterwards, so bind still receives
        // the inflated root itself.
        View root = inflater.inflate(app.res.LayoutIds.activity_location_amazon_paywall, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
