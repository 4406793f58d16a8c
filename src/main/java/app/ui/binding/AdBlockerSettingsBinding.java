/*
 * Gives typed access to a settings screen whose root is a LinearLayout holding rows of switches,
 * titles, descriptions, banners, images and dividers. There is no inflate method here: the caller
 * obtains the inflated view and passes it to bind. bind resolves each child id in a fixed
 * sequence, stops at the first null result and throws with that id's resource name. If every
 * lookup succeeds, it passes the results to the constructor in the order they were resolved, after
 * the root. Most ids come from ViewIds, while the last four come from R.id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;

import c2.a_2;
import app.res.ViewIds;
import com.jalvonia.android.R;

/**
 * Every field is final and set once by the constructor. The class only keeps references; no shown
 * method reads or changes switch states, texts or visibility.
 */
public final class AdBlockerSettingsBinding implements ViewBinding {
    /**
     * Not looked up by id: it is the view given to bind, cast to LinearLayout, and getRoot returns
     * it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout adBlockerLayout;

    @NonNull
    public final ConstraintLayout amneziaObfuscationLayout;

    @NonNull
    public final ConstraintLayout autoConnectLayout;

    /**
     * Resolved from ViewIds.clKillSwitch. The field and id names differ, so renaming the id in the
     * layout means changing the lookup in bind, not this field.
     */
    @NonNull
    public final ConstraintLayout killSwitchLayout;

    /**
     * Resolved from ViewIds.clProtocol; like killSwitchLayout, the field drops the cl prefix of
     * its id.
     */
    @NonNull
    public final ConstraintLayout protocolLayout;

    @NonNull
    public final ConstraintLayout doubleObfuscationLayout;

    @NonNull
    public final ConstraintLayout excludeHomeCountryLayout;

    /**
     * Resolved from ViewIds.imageView4 and exposed under the same name.
     */
    @NonNull
    public final ImageView imageView4;

    /**
     * Resolved from ViewIds.ivAdBlockerBanner. This is a different lookup from
     * adBlockerBannerView, which comes from ViewIds.vAdBlockerBanner; the two ids must not be
     * confused when editing bind.
     */
    @NonNull
    public final ImageView adBlockerBanner;

    @NonNull
    public final ImageView amneziaBanner;

    @NonNull
    public final ImageView ksArrowRight;

    /**
     * The seven divider fields drop the material prefix of their ids. divider10 comes from
     * ViewIds.materialDivider10, and likewise for 11, 13, 15, 16, 7 and 8. Their field order
     * follows the id order used in bind.
     */
    @NonNull
    public final MaterialDivider divider10;

    @NonNull
    public final MaterialDivider divider11;

    @NonNull
    public final MaterialDivider divider13;

    @NonNull
    public final MaterialDivider divider15;

    @NonNull
    public final MaterialDivider divider16;

    @NonNull
    public final MaterialDivider divider7;

    @NonNull
    public final MaterialDivider divider8;

    /**
     * Switch fields from ViewIds drop the ms prefix of their ids and add a Switch suffix; for
     * example, ViewIds.msAdBlocker becomes adBlockerSwitch.
     */
    @NonNull
    public final MaterialSwitch adBlockerSwitch;

    @NonNull
    public final MaterialSwitch amneziaObfuscationSwitch;

    @NonNull
    public final MaterialSwitch doubleObfuscationSwitch;

    @NonNull
    public final MaterialSwitch excludeHomeCountrySwitch;

    @NonNull
    public final MaterialSwitch rememberSelectedServerSwitch;

    /**
     * A MaterialDivider like the numbered dividers, but its field name matches its id,
     * ViewIds.protocolDivider, and it is looked up separately from them.
     */
    @NonNull
    public final MaterialDivider protocolDivider;

    @NonNull
    public final ConstraintLayout rememberSelectedServerLayout;

    /**
     * Comes from a snake-case id, ViewIds.settings_auto_connect_switch, unlike the camel-case ids
     * around it; autoConnectText and protocolText follow the same snake-case id pattern.
     */
    @NonNull
    public final MaterialSwitch autoConnectSwitch;

    @NonNull
    public final TextView autoConnectText;

    @NonNull
    public final TextView protocolText;

    /**
     * Its id is also snake case, while shadowingLayout, looked up right after it, uses a
     * camel-case id.
     */
    @NonNull
    public final MaterialSwitch shadowingSwitch;

    @NonNull
    public final ConstraintLayout shadowingLayout;

    /**
     * Resolved from ViewIds.textView2 under the same name.
     */
    @NonNull
    public final TextView textView2;

    /**
     * Title and description fields drop the tv prefix of their ids; for example,
     * ViewIds.tvAdBlockerDescription becomes adBlockerDescription, and ViewIds.tvKsTitle becomes
     * ksTitle.
     */
    @NonNull
    public final TextView adBlockerDescription;

    @NonNull
    public final TextView adBlockerTitle;

    @NonNull
    public final TextView amneziaObfuscationDescription;

    @NonNull
    public final TextView amneziaObfuscationTitle;

    @NonNull
    public final TextView excludeDescription;

    @NonNull
    public final TextView excludeTitle;

    @NonNull
    public final TextView ksDescription;

    @NonNull
    public final TextView ksTitle;

    @NonNull
    public final TextView obfuscationDescription;

    @NonNull
    public final TextView obfuscationTitle;

    @NonNull
    public final TextView rememberServerDescription;

    @NonNull
    public final TextView rememberServerTitle;

    /**
     * Typed as plain View and stored without a cast, so any view class carrying
     * ViewIds.vAdBlockerBanner satisfies bind. Callers can use only View methods unless they cast
     * it themselves.
     */
    @NonNull
    public final View adBlockerBannerView;

    /**
     * Same as adBlockerBannerView, but resolved from ViewIds.vAmneziaBanner.
     */
    @NonNull
    public final View amneziaBannerView;

    /** The split tunnelling row and its switch. */
    @NonNull
    public final ConstraintLayout switchRowLayout;

    /**
     * Unlike the other switches, this field keeps the ms prefix of its id. That id comes from R.id
     * rather than ViewIds.
     */
    @NonNull
    public final MaterialSwitch msSwitchRow;

    /** The Amnezia row and its switch. */
    @NonNull
    public final ConstraintLayout amneziaRowLayout;

    @NonNull
    public final MaterialSwitch msAmnezia;

    /**
     * Takes the root first and then every child in the exact order bind resolves them. Many
     * neighbouring parameters share a type: several MaterialDivider, several MaterialSwitch and
     * many TextView. A swapped argument therefore compiles and fills a field with the wrong view,
     * so keep the argument list in bind aligned with this signature.
     */
    public AdBlockerSettingsBinding(
            @NonNull LinearLayout rootView,
            @NonNull ConstraintLayout adBlockerLayout,
            @NonNull ConstraintLayout amneziaObfuscationLayout,
            @NonNull ConstraintLayout autoConnectLayout,
            @NonNull ConstraintLayout killSwitchLayout,
            @NonNull ConstraintLayout protocolLayout,
            @NonNull ConstraintLayout doubleObfuscationLayout,
            @NonNull ConstraintLayout excludeHomeCountryLayout,
            @NonNull ImageView imageView4,
            @NonNull ImageView adBlockerBanner,
            @NonNull ImageView amneziaBanner,
            @NonNull ImageView ksArrowRight,
            @NonNull MaterialDivider divider10,
            @NonNull MaterialDivider divider11,
            @NonNull MaterialDivider divider13,
            @NonNull MaterialDivider divider15,
            @NonNull MaterialDivider divider16,
            @NonNull MaterialDivider divider7,
            @NonNull MaterialDivider divider8,
            @NonNull MaterialSwitch adBlockerSwitch,
            @NonNull MaterialSwitch amneziaObfuscationSwitch,
            @NonNull MaterialSwitch doubleObfuscationSwitch,
            @NonNull MaterialSwitch excludeHomeCountrySwitch,
            @NonNull MaterialSwitch rememberSelectedServerSwitch,
            @NonNull MaterialDivider protocolDivider,
            @NonNull ConstraintLayout rememberSelectedServerLayout,
            @NonNull MaterialSwitch autoConnectSwitch,
            @NonNull TextView autoConnectText,
            @NonNull TextView protocolText,
            @NonNull MaterialSwitch shadowingSwitch,
            @NonNull ConstraintLayout shadowingLayout,
            @NonNull TextView textView2,
            @NonNull TextView adBlockerDescription,
            @NonNull TextView adBlockerTitle,
            @NonNull TextView amneziaObfuscationDescription,
            @NonNull TextView amneziaObfuscationTitle,
            @NonNull TextView excludeDescription,
            @NonNull TextView excludeTitle,
            @NonNull TextView ksDescription,
            @NonNull TextView ksTitle,
            @NonNull TextView obfuscationDescription,
            @NonNull TextView obfuscationTitle,
            @NonNull TextView rememberServerDescription,
            @NonNull TextView rememberServerTitle,
            @NonNull View adBlockerBannerView,
            @NonNull View amneziaBannerView,
            @NonNull ConstraintLayout switchRowLayout,
            @NonNull MaterialSwitch msSwitchRow,
            @NonNull ConstraintLayout amneziaRowLayout,
            @NonNull MaterialSwitch msAmnezia)
    {
        this.rootView = rootView;
        this.adBlockerLayout = adBlockerLayout;
        this.amneziaObfuscationLayout = amneziaObfuscationLayout;
        this.autoConnectLayout = autoConnectLayout;
        this.killSwitchLayout = killSwitchLayout;
        this.protocolLayout = protocolLayout;
        this.doubleObfuscationLayout = doubleObfuscationLayout;
        this.excludeHomeCountryLayout = excludeHomeCountryLayout;
        this.imageView4 = imageView4;
        this.adBlockerBanner = adBlockerBanner;
        this.amneziaBanner = amneziaBanner;
        this.ksArrowRight = ksArrowRight;
        this.divider10 = divider10;
        this.divider11 = divider11;
        this.divider13 = divider13;
        this.divider15 = divider15;
        this.divider16 = divider16;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.adBlockerSwitch = adBlockerSwitch;
        this.amneziaObfuscationSwitch = amneziaObfuscationSwitch;
        this.doubleObfuscationSwitch = doubleObfuscationSwitch;
        this.excludeHomeCountrySwitch = excludeHomeCountrySwitch;
        this.rememberSelectedServerSwitch = rememberSelectedServerSwitch;
        this.protocolDivider = protocolDivider;
        this.rememberSelectedServerLayout = rememberSelectedServerLayout;
        this.autoConnectSwitch = autoConnectSwitch;
        this.autoConnectText = autoConnectText;
        this.protocolText = protocolText;
        this.shadowingSwitch = shadowingSwitch;
        this.shadowingLayout = shadowingLayout;
        this.textView2 = textView2;
        this.adBlockerDescription = adBlockerDescription;
        this.adBlockerTitle = adBlockerTitle;
        this.amneziaObfuscationDescription = amneziaObfuscationDescription;
        this.amneziaObfuscationTitle = amneziaObfuscationTitle;
        this.excludeDescription = excludeDescription;
        this.excludeTitle = excludeTitle;
        this.ksDescription = ksDescription;
        this.ksTitle = ksTitle;
        this.obfuscationDescription = obfuscationDescription;
        this.obfuscationTitle = obfuscationTitle;
        this.rememberServerDescription = rememberServerDescription;
        this.rememberServerTitle = rememberServerTitle;
        this.adBlockerBannerView = adBlockerBannerView;
        this.amneziaBannerView = amneziaBannerView;
        this.switchRowLayout = switchRowLayout;
        this.msSwitchRow = msSwitchRow;
        this.amneziaRowLayout = amneziaRowLayout;
        this.msAmnezia = msAmnezia;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout given to bind, not any of the ConstraintLayout rows inside it.
        return rootView;
    }

    /**
     * Expects the root of the settings layout, and that root must be a LinearLayout. The view can
     * come from any inflation path, since this class has no inflate overload.
     */
    @NonNull
    public static AdBlockerSettingsBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress. Every break follows an assignment to id, so the code
        // after the block always has a defined id naming the first view that came back null.
        int id;
        // The order of lookups decides which missing view gets reported: if several are absent,
        // only the earliest in this sequence is named. For example, if both ViewIds.clKillSwitch
        // and ViewIds.textView2 are missing, the break happens at clKillSwitch, textView2 is never
        // tried, and the message names clKillSwitch.
        missingId: {
            id = ViewIds.adBlockerLayout;
            ConstraintLayout adBlockerLayout = (ConstraintLayout) a_2.a(rootView, id);
            if (adBlockerLayout == null) {
                break missingId;
            }

            id = ViewIds.amneziaObfuscationLayout;
            ConstraintLayout amneziaObfuscationLayout = (ConstraintLayout) a_2.a(rootView, id);
            if (amneziaObfuscationLayout == null) {
                break missingId;
            }

            id = ViewIds.autoConnectLayout;
            ConstraintLayout autoConnectLayout = (ConstraintLayout) a_2.a(rootView, id);
            if (autoConnectLayout == null) {
                break missingId;
            }

            // The id uses a cl prefix while the local variable and field are named
            // killSwitchLayout; the same pattern applies to clProtocol below.
            id = ViewIds.clKillSwitch;
            ConstraintLayout killSwitchLayout = (ConstraintLayout) a_2.a(rootView, id);
            if (killSwitchLayout == null) {
                break missingId;
            }

            id = ViewIds.clProtocol;
            ConstraintLayout protocolLayout = (ConstraintLayout) a_2.a(rootView, id);
            if (protocolLayout == null) {
                break missingId;
            }

            id = ViewIds.doubleObfuscationLayout;
            ConstraintLayout doubleObfuscationLayout = (ConstraintLayout) a_2.a(rootView, id);
            if (doubleObfuscationLayout == null) {
                break missingId;
            }

            id = ViewIds.excludeHomeCountryLayout;
            ConstraintLayout excludeHomeCountryLayout = (ConstraintLayout) a_2.a(rootView, id);
            if (excludeHomeCountryLayout == null) {
                break missingId;
            }

            id = ViewIds.imageView4;
            ImageView imageView4 = (ImageView) a_2.a(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = ViewIds.ivAdBlockerBanner;
            ImageView adBlockerBanner = (ImageView) a_2.a(rootView, id);
            if (adBlockerBanner == null) {
                break missingId;
            }

            id = ViewIds.ivAmneziaBanner;
            ImageView amneziaBanner = (ImageView) a_2.a(rootView, id);
            if (amneziaBanner == null) {
                break missingId;
            }

            id = ViewIds.ivKsArrowRight;
            ImageView ksArrowRight = (ImageView) a_2.a(rootView, id);
            if (ksArrowRight == null) {
                break missingId;
            }

            // The numbered dividers are resolved in the order 10, 11, 13, 15, 16, 7, 8, which
            // matches the constructor's parameter order rather than numeric order.
            id = ViewIds.materialDivider10;
            MaterialDivider divider10 = (MaterialDivider) a_2.a(rootView, id);
            if (divider10 == null) {
                break missingId;
            }

            id = ViewIds.materialDivider11;
            MaterialDivider divider11 = (MaterialDivider) a_2.a(rootView, id);
            if (divider11 == null) {
                break missingId;
            }

            id = ViewIds.materialDivider13;
            MaterialDivider divider13 = (MaterialDivider) a_2.a(rootView, id);
            if (divider13 == null) {
                break missingId;
            }

            id = ViewIds.materialDivider15;
            MaterialDivider divider15 = (MaterialDivider) a_2.a(rootView, id);
            if (divider15 == null) {
                break missingId;
            }

            id = ViewIds.materialDivider16;
            MaterialDivider divider16 = (MaterialDivider) a_2.a(rootView, id);
            if (divider16 == null) {
                break missingId;
            }

            id = ViewIds.materialDivider7;
            MaterialDivider divider7 = (MaterialDivider) a_2.a(rootView, id);
            if (divider7 == null) {
                break missingId;
            }

            id = ViewIds.materialDivider8;
            MaterialDivider divider8 = (MaterialDivider) a_2.a(rootView, id);
            if (divider8 == null) {
                break missingId;
            }

            // The five ms-prefixed ids from ViewIds are resolved from here; each result gets a
            // Switch-suffixed name and is passed in this same order.
            id = ViewIds.msAdBlocker;
            MaterialSwitch adBlockerSwitch = (MaterialSwitch) a_2.a(rootView, id);
            if (adBlockerSwitch == null) {
                break missingId;
            }

            id = ViewIds.msAmneziaObfuscation;
            MaterialSwitch amneziaObfuscationSwitch = (MaterialSwitch) a_2.a(rootView, id);
            if (amneziaObfuscationSwitch == null) {
                break missingId;
            }

            id = ViewIds.msDoubleObfuscation;
            MaterialSwitch doubleObfuscationSwitch = (MaterialSwitch) a_2.a(rootView, id);
            if (doubleObfuscationSwitch == null) {
                break missingId;
            }

            id = ViewIds.msExcludeHomeCountry;
            MaterialSwitch excludeHomeCountrySwitch = (MaterialSwitch) a_2.a(rootView, id);
            if (excludeHomeCountrySwitch == null) {
                break missingId;
            }

            id = ViewIds.msRememberSelectedServer;
            MaterialSwitch rememberSelectedServerSwitch = (MaterialSwitch) a_2.a(rootView, id);
            if (rememberSelectedServerSwitch == null) {
                break missingId;
            }

            id = ViewIds.protocolDivider;
            MaterialDivider protocolDivider = (MaterialDivider) a_2.a(rootView, id);
            if (protocolDivider == null) {
                break missingId;
            }

            id = ViewIds.rememberSelectedServerLayout;
            ConstraintLayout rememberSelectedServerLayout = (ConstraintLayout) a_2.a(rootView, id);
            if (rememberSelectedServerLayout == null) {
                break missingId;
            }

            // The three snake-case ids are resolved back to back; a missing one is reported by its
            // snake-case resource name, not by the field name.
            id = ViewIds.settings_auto_connect_switch;
            MaterialSwitch autoConnectSwitch = (MaterialSwitch) a_2.a(rootView, id);
            if (autoConnectSwitch == null) {
                break missingId;
            }

            id = ViewIds.settings_auto_connect_text;
            TextView autoConnectText = (TextView) a_2.a(rootView, id);
            if (autoConnectText == null) {
                break missingId;
            }

            id = ViewIds.settings_protocol_text;
            TextView protocolText = (TextView) a_2.a(rootView, id);
            if (protocolText == null) {
                break missingId;
            }

            id = ViewIds.settings_jalvonia_shadowing_switch;
            MaterialSwitch shadowingSwitch = (MaterialSwitch) a_2.a(rootView, id);
            if (shadowingSwitch == null) {
                break missingId;
            }

            id = ViewIds.shadowingLayout;
            ConstraintLayout shadowingLayout = (ConstraintLayout) a_2.a(rootView, id);
            if (shadowingLayout == null) {
                break missingId;
            }

            id = ViewIds.textView2;
            TextView textView2 = (TextView) a_2.a(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = ViewIds.tvAdBlockerDescription;
            TextView adBlockerDescription = (TextView) a_2.a(rootView, id);
            if (adBlockerDescription == null) {
                break missingId;
            }

            id = ViewIds.tvAdBlockerTitle;
            TextView adBlockerTitle = (TextView) a_2.a(rootView, id);
            if (adBlockerTitle == null) {
                break missingId;
            }

            id = ViewIds.tvAmneziaObfuscationDescription;
            TextView amneziaObfuscationDescription = (TextView) a_2.a(rootView, id);
            if (amneziaObfuscationDescription == null) {
                break missingId;
            }

            id = ViewIds.tvAmneziaObfuscationTitle;
            TextView amneziaObfuscationTitle = (TextView) a_2.a(rootView, id);
            if (amneziaObfuscationTitle == null) {
                break missingId;
            }

            id = ViewIds.tvExcludeDescription;
            TextView excludeDescription = (TextView) a_2.a(rootView, id);
            if (excludeDescription == null) {
                break missingId;
            }

            id = ViewIds.tvExcludeTitle;
            TextView excludeTitle = (TextView) a_2.a(rootView, id);
            if (excludeTitle == null) {
                break missingId;
            }

            id = ViewIds.tvKsDescription;
            TextView ksDescription = (TextView) a_2.a(rootView, id);
            if (ksDescription == null) {
                break missingId;
            }

            id = ViewIds.tvKsTitle;
            TextView ksTitle = (TextView) a_2.a(rootView, id);
            if (ksTitle == null) {
                break missingId;
            }

            id = ViewIds.tvObfuscationDescription;
            TextView obfuscationDescription = (TextView) a_2.a(rootView, id);
            if (obfuscationDescription == null) {
                break missingId;
            }

            id = ViewIds.tvObfuscationTitle;
            TextView obfuscationTitle = (TextView) a_2.a(rootView, id);
            if (obfuscationTitle == null) {
                break missingId;
            }

            id = ViewIds.tvRememberServerDescription;
            TextView rememberServerDescription = (TextView) a_2.a(rootView, id);
            if (rememberServerDescription == null) {
                break missingId;
            }

            id = ViewIds.tvRememberServerTitle;
            TextView rememberServerTitle = (TextView) a_2.a(rootView, id);
            if (rememberServerTitle == null) {
                break missingId;
            }

            // No cast here, because the field type is View; the null check is the only requirement
            // this id must meet.
            id = ViewIds.vAdBlockerBanner;
            View adBlockerBannerView = a_2.a(rootView, id);
            if (adBlockerBannerView == null) {
                break missingId;
            }

            id = ViewIds.vAmneziaBanner;
            View amneziaBannerView = a_2.a(rootView, id);
            if (amneziaBannerView == null) {
                break missingId;
            }

            // The last four lookups take their ids from the imported R class instead of ViewIds.
            // The missing-view path treats them the same way: a null result breaks with id set to
            // the R.id value.
            id = R.id.switchRowLayout;
            ConstraintLayout switchRowLayout = (ConstraintLayout) a_2.a(rootView, id);
            if (switchRowLayout == null) {
                break missingId;
            }

            id = R.id.msSwitchRow;
            MaterialSwitch msSwitchRow = (MaterialSwitch) a_2.a(rootView, id);
            if (msSwitchRow == null) {
                break missingId;
            }

            id = R.id.amneziaRowLayout;
            ConstraintLayout amneziaRowLayout = (ConstraintLayout) a_2.a(rootView, id);
            if (amneziaRowLayout == null) {
                break missingId;
            }

            id = R.id.msAmnezia;
            MaterialSwitch msAmnezia = (MaterialSwitch) a_2.a(rootView, id);
            if (msAmnezia == null) {
                break missingId;
            }

            // Reached only after every lookup succeeds. The LinearLayout cast runs last, so a root
            // of another type passes all the lookups and then fails with ClassCastException
            // instead of the missing-view exception.
            return new AdBlockerSettingsBinding((LinearLayout) rootView, adBlockerLayout,
                    amneziaObfuscationLayout, autoConnectLayout, killSwitchLayout, protocolLayout,
                    doubleObfuscationLayout, excludeHomeCountryLayout, imageView4, adBlockerBanner,
                    amneziaBanner, ksArrowRight, divider10, divider11, divider13, divider15,
                    divider16, divider7, divider8, adBlockerSwitch, amneziaObfuscationSwitch,
                    doubleObfuscationSwitch, excludeHomeCountrySwitch, rememberSelectedServerSwitch,
                    protocolDivider, rememberSelectedServerLayout, autoConnectSwitch,
                    autoConnectText, protocolText, shadowingSwitch, shadowingLayout, textView2,
                    adBlockerDescription, adBlockerTitle, amneziaObfuscationDescription,
                    amneziaObfuscationTitle, excludeDescription, excludeTitle, ksDescription,
                    ksTitle, obfuscationDescription, obfuscationTitle, rememberServerDescription,
                    rememberServerTitle, adBlockerBannerView, amneziaBannerView, switchRowLayout,
                    msSwitchRow, amneziaRowLayout, msAmnezia);
        }
        // getResourceName converts the stored id into its full package:type/entry name, which ends
        // the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing child is reported as NullPointerException; besides the type, only the message
        // prefix and resource name set it apart from other null dereferences.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
