/*
 * Exposes the streaming paywall screen's close and continue-trial buttons, picture guideline,
 * background image, main layout and five text views as typed fields. Either inflate overload
 * produces the tree and passes it to bind. bind looks up ten children by id and builds the binding
 * only once every lookup has succeeded. Field names differ from the ids they come from, for
 * instance closeButton from btnClose and offerText from tvOffer, so layout edits must keep the ids
 * bind reads. A missing child raises a NullPointerException whose message holds that child's
 * resource name.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import util.ViewFinder;

public final class StreamingAmazonPaywallBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button closeButton;

    /**
     * Typed as MaterialButton, so the view with id btnContinueTrial must be that class or a
     * subclass, while closeButton only needs a plain Button.
     */
    @NonNull
    public final MaterialButton continueTrialButton;

    /**
     * Required by bind like the visible children, so removing glPicture from the layout breaks
     * binding even though a Guideline draws nothing.
     */
    @NonNull
    public final Guideline pictureGuideline;

    @NonNull
    public final ImageView cityBackgroundImage;

    /**
     * Found through the id main as a child lookup, so it is not the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final TextView offerText;

    @NonNull
    public final TextView streamingServiceText;

    @NonNull
    public final TextView tryFreeText;

    @NonNull
    public final TextView unlockText;

    @NonNull
    public final TextView viewPlansText;

    public StreamingAmazonPaywallBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull Button closeButton,
                                          @NonNull MaterialButton continueTrialButton,
                                          @NonNull Guideline pictureGuideline,
                                          @NonNull ImageView cityBackgroundImage,
                                          @NonNull ConstraintLayout mainLayout,
                                          @NonNull TextView offerText,
                                          @NonNull TextView streamingServiceText,
                                          @NonNull TextView tryFreeText,
                                          @NonNull TextView unlockText,
                                          @NonNull TextView viewPlansText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.continueTrialButton = continueTrialButton;
        this.pictureGuideline = pictureGuideline;
        this.cityBackgroundImage = cityBackgroundImage;
        this.mainLayout = mainLayout;
        this.offerText = offerText;
        this.streamingServiceText = streamingServiceText;
        this.tryFreeText = tryFreeText;
        this.unlockText = unlockText;
        this.viewPlansText = viewPlansText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StreamingAmazonPaywallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attach, so no layout params are generated from the root's
        // layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StreamingAmazonPaywallBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new root rather than parent. addView
        // then attaches it only when asked, which needs a non-null parent.
        View root = inflater.inflate(app.res.LayoutIds.activity_streaming_amazon_paywall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StreamingAmazonPaywallBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so when a later break jumps out of the labeled block, id
        // identifies the view that was not found.
        missingId: {
            id = app.res.ViewIds.btnClose;
            Button closeButton = (Button) ViewFinder.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = app.res.ViewIds.btnContinueTrial;
            // A view with id btnContinueTrial that is not a MaterialButton throws
            // ClassCastException here rather than reaching the missing-id path.
            MaterialButton continueTrialButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (continueTrialButton == null) {
                break missingId;
            }

            id = app.res.ViewIds.glPicture;
            Guideline pictureGuideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
            if (pictureGuideline == null) {
                break missingId;
            }

            id = app.res.ViewIds.ivCityBackground;
            ImageView cityBackgroundImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (cityBackgroundImage == null) {
                break missingId;
            }

            id = app.res.ViewIds.main;
            ConstraintLayout mainLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvOffer;
            TextView offerText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (offerText == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvStreamingService;
            TextView streamingServiceText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (streamingServiceText == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvTryFree;
            TextView tryFreeText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tryFreeText == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvUnlock;
            TextView unlockText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (unlockText == null) {
                break missingId;
            }

            id = app.res.ViewIds.tvViewPlans;
            TextView viewPlansText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (viewPlansText == null) {
                break missingId;
            }

            // All ten fields are non-null at this point, and the root must itself be a
            // ConstraintLayout for the cast to succeed.
            return new StreamingAmazonPaywallBinding((ConstraintLayout) rootView, closeButton,
                    continueTrialButton, pictureGuideline, cityBackgroundImage, mainLayout, offerText,
                    streamingServiceText, tryFreeText, unlockText, viewPlansText);
        }
        // For a layout lacking tvUnlock, id equals that id's value and the message ends with
        // id/tvUnlock, since getResourceName returns the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
