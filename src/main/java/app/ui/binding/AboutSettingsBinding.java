/*
 * Gives typed, final references to the child views of a layout whose root is a LinearLayout, so
 * callers reach each view without repeated lookups. The static bind method is the only way in: it
 * looks up each child by id in a fixed order and throws at the first lookup that returns null. If
 * every lookup succeeds, it hands all views to the constructor in positional order. getRoot then
 * returns the same object that was given to bind. No state is shared beyond the final fields,
 * which are set once and never reassigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.divider.MaterialDivider;

import app.res.ViewIds;
import app.util.ViewFinder;

/**
 * Implements ViewBinding, so generic code reaches only the root, through getRoot; every other view
 * is reached through the public fields.
 */
public final class AboutSettingsBinding implements ViewBinding {
    /**
     * The root view itself; bind fills it by casting its argument rather than by an id lookup.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ConstraintLayout aboutLayout;

    @NonNull
    public final MaterialDivider accountDivider;

    @NonNull
    public final ConstraintLayout accountLayout;

    @NonNull
    public final ConstraintLayout clAppUpdate;

    @NonNull
    public final ConstraintLayout clTelegramChannel;

    /**
     * bind requires this Guideline like every other child, so a layout without it makes bind
     * throw.
     */
    @NonNull
    public final Guideline glDescription;

    @NonNull
    public final MaterialDivider helpDivider;

    @NonNull
    public final ImageView ivAccountArrow;

    @NonNull
    public final ImageView ivHelpArrow;

    @NonNull
    public final ImageView ivNetworkSettingsArrow;

    @NonNull
    public final ImageView ivNotification;

    @NonNull
    public final ImageView ivPreferencesArrow;

    @NonNull
    public final ImageView ivTelegramChannel;

    @NonNull
    public final LinearLayout llStayWithUs;

    @NonNull
    public final MaterialDivider materialDivider9;

    @NonNull
    public final MaterialDivider networkSettingsDivider;

    @NonNull
    public final ConstraintLayout networkSettingsLayout;

    @NonNull
    public final MaterialDivider preferencesDivider;

    @NonNull
    public final ConstraintLayout preferencesLayout;

    @NonNull
    public final TextView tvAccountDescription;

    @NonNull
    public final TextView tvAccountTitle;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvHelpDescription;

    @NonNull
    public final TextView tvHelpTitle;

    @NonNull
    public final TextView tvNetworkSettingsDescription;

    @NonNull
    public final TextView tvNetworkSettingsTitle;

    @NonNull
    public final TextView tvPreferencesDescription;

    @NonNull
    public final TextView tvPreferencesTitle;

    @NonNull
    public final TextView tvTelegramChannel;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUpdate;

    /**
     * Typed only as View because bind does not cast this lookup, so a view of any class with this
     * id is accepted.
     */
    @NonNull
    public final View vAccountBadge;

    public AboutSettingsBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull ConstraintLayout aboutLayout,
        @NonNull MaterialDivider accountDivider,
        @NonNull ConstraintLayout accountLayout,
        @NonNull ConstraintLayout clAppUpdate,
        @NonNull ConstraintLayout clTelegramChannel,
        @NonNull Guideline glDescription,
        @NonNull MaterialDivider helpDivider,
        @NonNull ImageView ivAccountArrow,
        @NonNull ImageView ivHelpArrow,
        @NonNull ImageView ivNetworkSettingsArrow,
        @NonNull ImageView ivNotification,
        @NonNull ImageView ivPreferencesArrow,
        @NonNull ImageView ivTelegramChannel,
        @NonNull LinearLayout llStayWithUs,
        @NonNull MaterialDivider materialDivider9,
        @NonNull MaterialDivider networkSettingsDivider,
        @NonNull ConstraintLayout networkSettingsLayout,
        @NonNull MaterialDivider preferencesDivider,
        @NonNull ConstraintLayout preferencesLayout,
        @NonNull TextView tvAccountDescription,
        @NonNull TextView tvAccountTitle,
        @NonNull TextView tvDescription,
        @NonNull TextView tvHelpDescription,
        @NonNull TextView tvHelpTitle,
        @NonNull TextView tvNetworkSettingsDescription,
        @NonNull TextView tvNetworkSettingsTitle,
        @NonNull TextView tvPreferencesDescription,
        @NonNull TextView tvPreferencesTitle,
        @NonNull TextView tvTelegramChannel,
        @NonNull TextView tvTitle,
        @NonNull TextView tvUpdate,
        @NonNull View vAccountBadge) {
        // The order of these assignments has no effect, because each final field is written
        // exactly once.
        this.rootLayout = rootLayout;
        this.aboutLayout = aboutLayout;
        this.accountDivider = accountDivider;
        this.accountLayout = accountLayout;
        this.clAppUpdate = clAppUpdate;
        this.clTelegramChannel = clTelegramChannel;
        this.glDescription = glDescription;
        this.helpDivider = helpDivider;
        this.ivAccountArrow = ivAccountArrow;
        this.ivHelpArrow = ivHelpArrow;
        this.ivNetworkSettingsArrow = ivNetworkSettingsArrow;
        this.ivNotification = ivNotification;
        this.ivPreferencesArrow = ivPreferencesArrow;
        this.ivTelegramChannel = ivTelegramChannel;
        this.llStayWithUs = llStayWithUs;
        this.materialDivider9 = materialDivider9;
        this.networkSettingsDivider = networkSettingsDivider;
        this.networkSettingsLayout = networkSettingsLayout;
        this.preferencesDivider = preferencesDivider;
        this.preferencesLayout = preferencesLayout;
        this.tvAccountDescription = tvAccountDescription;
        this.tvAccountTitle = tvAccountTitle;
        this.tvDescription = tvDescription;
        this.tvHelpDescription = tvHelpDescription;
        this.tvHelpTitle = tvHelpTitle;
        this.tvNetworkSettingsDescription = tvNetworkSettingsDescription;
        this.tvNetworkSettingsTitle = tvNetworkSettingsTitle;
        this.tvPreferencesDescription = tvPreferencesDescription;
        this.tvPreferencesTitle = tvPreferencesTitle;
        this.tvTelegramChannel = tvTelegramChannel;
        this.tvTitle = tvTitle;
        this.tvUpdate = tvUpdate;
        this.vAccountBadge = vAccountBadge;
    }

    /**
     * Returns rootLayout, which bind sets to the very object it was given, so getRoot() is that
     * rootView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Requires rootView to be an inflated layout whose children carry every id below. Lookups run
     * inside the labeled block missingId, and each one first stores its id in id. When a lookup
     * returns null, break missingId leaves the block with id still naming that view, and control
     * falls to the throw. For example, if tvHelpTitle is absent, every earlier lookup succeeds, id
     * becomes ViewIds.tvHelpTitle, the null check breaks out, and the message names that resource.
     * The return runs only when all 32 lookups succeed.
     */
    @NonNull
    public static AboutSettingsBinding bind(@NonNull View rootView) {
        // Declared outside the block so the throw after it can still read the id that failed.
        // Every break comes after an assignment, so id is always definitely assigned there.
        int id;
        missingId: {
            id = ViewIds.aboutLayout;
            // Each result is cast to the field's type at once. A view with the right id but a
            // different class fails here with ClassCastException rather than with the missing-view
            // message.
            ConstraintLayout aboutLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (aboutLayout == null) {
                // Leaves the labeled block at once and skips every later lookup, so only the first
                // missing view is reported.
                break missingId;
            }

            // Lookups follow the alphabetical order of the id names. That order only decides which
            // view is reported when several are absent, since the first null ends the search.
            id = ViewIds.accountDivider;
            MaterialDivider accountDivider = (MaterialDivider) ViewFinder.findChildViewById(rootView, id);
            if (accountDivider == null) {
                break missingId;
            }

            id = ViewIds.accountLayout;
            ConstraintLayout accountLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (accountLayout == null) {
                break missingId;
            }

            id = ViewIds.clAppUpdate;
            ConstraintLayout clAppUpdate = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (clAppUpdate == null) {
                break missingId;
            }

            id = ViewIds.clTelegramChannel;
            ConstraintLayout clTelegramChannel = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (clTelegramChannel == null) {
                break missingId;
            }

            id = ViewIds.glDescription;
            Guideline glDescription = (Guideline) ViewFinder.findChildViewById(rootView, id);
            if (glDescription == null) {
                break missingId;
            }

            id = ViewIds.helpDivider;
            MaterialDivider helpDivider = (MaterialDivider) ViewFinder.findChildViewById(rootView, id);
            if (helpDivider == null) {
                break missingId;
            }

            id = ViewIds.ivAccountArrow;
            ImageView ivAccountArrow = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivAccountArrow == null) {
                break missingId;
            }

            id = ViewIds.ivHelpArrow;
            ImageView ivHelpArrow = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivHelpArrow == null) {
                break missingId;
            }

            id = ViewIds.ivNetworkSettingsArrow;
            ImageView ivNetworkSettingsArrow = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivNetworkSettingsArrow == null) {
                break missingId;
            }

            id = ViewIds.ivNotification;
            ImageView ivNotification = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivNotification == null) {
                break missingId;
            }

            id = ViewIds.ivPreferencesArrow;
            ImageView ivPreferencesArrow = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivPreferencesArrow == null) {
                break missingId;
            }

            id = ViewIds.ivTelegramChannel;
            ImageView ivTelegramChannel = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivTelegramChannel == null) {
                break missingId;
            }

            id = ViewIds.llStayWithUs;
            LinearLayout llStayWithUs = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llStayWithUs == null) {
                break missingId;
            }

            id = ViewIds.materialDivider9;
            MaterialDivider materialDivider9 = (MaterialDivider) ViewFinder.findChildViewById(rootView, id);
            if (materialDivider9 == null) {
                break missingId;
            }

            id = ViewIds.networkSettingsDivider;
            MaterialDivider networkSettingsDivider = (MaterialDivider) ViewFinder.findChildViewById(rootView, id);
            if (networkSettingsDivider == null) {
                break missingId;
            }

            id = ViewIds.networkSettingsLayout;
            ConstraintLayout networkSettingsLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (networkSettingsLayout == null) {
                break missingId;
            }

            id = ViewIds.preferencesDivider;
            MaterialDivider preferencesDivider = (MaterialDivider) ViewFinder.findChildViewById(rootView, id);
            if (preferencesDivider == null) {
                break missingId;
            }

            id = ViewIds.preferencesLayout;
            ConstraintLayout preferencesLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (preferencesLayout == null) {
                break missingId;
            }

            id = ViewIds.tvAccountDescription;
            TextView tvAccountDescription = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvAccountDescription == null) {
                break missingId;
            }

            id = ViewIds.tvAccountTitle;
            TextView tvAccountTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvAccountTitle == null) {
                break missingId;
            }

            id = ViewIds.tvDescription;
            TextView tvDescription = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = ViewIds.tvHelpDescription;
            TextView tvHelpDescription = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvHelpDescription == null) {
                break missingId;
            }

            id = ViewIds.tvHelpTitle;
            TextView tvHelpTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvHelpTitle == null) {
                break missingId;
            }

            id = ViewIds.tvNetworkSettingsDescription;
            TextView tvNetworkSettingsDescription = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvNetworkSettingsDescription == null) {
                break missingId;
            }

            id = ViewIds.tvNetworkSettingsTitle;
            TextView tvNetworkSettingsTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvNetworkSettingsTitle == null) {
                break missingId;
            }

            id = ViewIds.tvPreferencesDescription;
            TextView tvPreferencesDescription = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvPreferencesDescription == null) {
                break missingId;
            }

            id = ViewIds.tvPreferencesTitle;
            TextView tvPreferencesTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvPreferencesTitle == null) {
                break missingId;
            }

            id = ViewIds.tvTelegramChannel;
            TextView tvTelegramChannel = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvTelegramChannel == null) {
                break missingId;
            }

            id = ViewIds.tvTitle;
            TextView tvTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.tvUpdate;
            TextView tvUpdate = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            id = ViewIds.vAccountBadge;
            View vAccountBadge = ViewFinder.findChildViewById(rootView, id);
            if (vAccountBadge == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only here, after all lookups. A root of another
            // class therefore still reports a missing child first, and otherwise fails with
            // ClassCastException at this point. The arguments follow the constructor's parameter
            // order exactly.
            return new AboutSettingsBinding((LinearLayout) rootView, aboutLayout, accountDivider,
                accountLayout, clAppUpdate, clTelegramChannel, glDescription, helpDivider,
                ivAccountArrow, ivHelpArrow, ivNetworkSettingsArrow, ivNotification, ivPreferencesArrow,
                ivTelegramChannel, llStayWithUs, materialDivider9, networkSettingsDivider,
                networkSettingsLayout, preferencesDivider, preferencesLayout, tvAccountDescription,
                tvAccountTitle, tvDescription, tvHelpDescription, tvHelpTitle,
                tvNetworkSettingsDescription, tvNetworkSettingsTitle, tvPreferencesDescription,
                tvPreferencesTitle, tvTelegramChannel, tvTitle, tvUpdate, vAccountBadge);
        }
        // Reached only through break missingId. getResourceName turns the int id into its full
        // package:type/entry name for the message, looked up in rootView's Resources, so the id
        // must be resolvable there.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
