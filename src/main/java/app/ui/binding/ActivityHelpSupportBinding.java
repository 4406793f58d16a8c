/*
 * Gives typed access to the views of the help-and-support screen so callers avoid repeated
 * lookups. The inflate overloads turn the activity_help_support layout into a view tree and pass
 * its root to bind. bind looks up each required child by id in a fixed sequence and stops at the
 * first one that is absent, throwing with that id's resource name. When every child is present,
 * bind passes them, with the root cast to LinearLayout, to the constructor. The result holds only
 * final references, so it always describes the one tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Implements ViewBinding so generic code can reach the layout's root through getRoot without
 * knowing this concrete type. In the code shown, bind is the only place that checks every
 * referenced view exists before calling the public constructor.
 */
public final class ActivityHelpSupportBinding implements ViewBinding {
    /**
     * The root of the layout. bind fills it by casting the view it was given, so getRoot returns
     * exactly the view that was inflated or passed to bind.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * Field names do not always match view ids. bind fills this field from
     * ViewIds.clDebugPreferences, and informationLayout, innerContainer, liveChatLayout,
     * rateUsLayout and requestFeatureLayout likewise come from cl-prefixed ids. Renaming an id in
     * the layout therefore means changing the lookup in bind, not this declaration.
     */
    @NonNull
    public final ConstraintLayout debugPreferencesLayout;

    @NonNull
    public final ConstraintLayout informationLayout;

    @NonNull
    public final ConstraintLayout innerContainer;

    @NonNull
    public final ConstraintLayout liveChatLayout;

    @NonNull
    public final ConstraintLayout rateUsLayout;

    @NonNull
    public final ConstraintLayout requestFeatureLayout;

    /**
     * The ImageView fields come from iv-prefixed ids: for example, arrowRight is read from
     * ViewIds.ivArrowRight and liveChatIcon from ViewIds.ivLiveChat. findChildViewById is generic,
     * so a view found under one of these ids that is not an ImageView fails with
     * ClassCastException at the assignment in bind, not with the missing-view exception.
     */
    @NonNull
    public final ImageView arrowRight;

    @NonNull
    public final ImageView chatArrowRight;

    @NonNull
    public final ImageView liveChatIcon;

    @NonNull
    public final ImageView rateArrowRight;

    @NonNull
    public final ImageView telegramIcon;

    @NonNull
    public final ImageView telegramArrowRight;

    @NonNull
    public final ImageView whatsAppIcon;

    @NonNull
    public final ImageView whatsAppArrowRight;

    /**
     * Typed as MaterialToolbar, so the view under ViewIds.materialToolbar must be that class or a
     * subclass of it. bind accepts no other toolbar type.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Filled from ViewIds.swContainer rather than from an id named after the field.
     */
    @NonNull
    public final ScrollView scrollContainer;

    /**
     * The TextView fields map to tv-prefixed ids, such as customerSupport from
     * ViewIds.tvCustomerSupport and requestFeatureDesc from ViewIds.tvRequestFeatureDesc.
     */
    @NonNull
    public final TextView customerSupport;

    @NonNull
    public final TextView debugPreferences;

    @NonNull
    public final TextView debugPreferencesTitle;

    @NonNull
    public final TextView faq;

    @NonNull
    public final TextView helpCenter;

    @NonNull
    public final TextView information;

    @NonNull
    public final TextView liveChatDescription;

    @NonNull
    public final TextView liveChatTitle;

    @NonNull
    public final TextView privacyPolicy;

    @NonNull
    public final TextView rateUsDescription;

    @NonNull
    public final TextView rateUsTitle;

    @NonNull
    public final TextView requestFeatureDesc;

    @NonNull
    public final TextView requestFeatureTitle;

    @NonNull
    public final TextView sendLogs;

    @NonNull
    public final TextView subscriptionInfo;

    @NonNull
    public final TextView telegramDescription;

    @NonNull
    public final TextView telegramTitle;

    @NonNull
    public final TextView terms;

    @NonNull
    public final TextView version;

    @NonNull
    public final TextView versionTitle;

    @NonNull
    public final TextView whatsAppDescription;

    @NonNull
    public final TextView whatsAppTitle;

    /**
     * Declared as a plain View, so any view class placed under ViewIds.vChat satisfies bind. The
     * same holds for the other section fields, which come from v-prefixed ids.
     */
    @NonNull
    public final View chatSection;

    @NonNull
    public final View featureSection;

    @NonNull
    public final View helpCenterSection;

    @NonNull
    public final View helpChatSection;

    @NonNull
    public final View helpTelegramSection;

    @NonNull
    public final View helpWhatsAppSection;

    @NonNull
    public final View telegramSection;

    @NonNull
    public final View whatsAppSection;

    public ActivityHelpSupportBinding(
            @NonNull LinearLayout root,
            @NonNull ConstraintLayout debugPreferencesLayout,
            @NonNull ConstraintLayout informationLayout,
            @NonNull ConstraintLayout innerContainer,
            @NonNull ConstraintLayout liveChatLayout,
            @NonNull ConstraintLayout rateUsLayout,
            @NonNull ConstraintLayout requestFeatureLayout,
            @NonNull ImageView arrowRight,
            @NonNull ImageView chatArrowRight,
            @NonNull ImageView liveChatIcon,
            @NonNull ImageView rateArrowRight,
            @NonNull ImageView telegramIcon,
            @NonNull ImageView telegramArrowRight,
            @NonNull ImageView whatsAppIcon,
            @NonNull ImageView whatsAppArrowRight,
            @NonNull MaterialToolbar toolbar,
            @NonNull ScrollView scrollContainer,
            @NonNull TextView customerSupport,
            @NonNull TextView debugPreferences,
            @NonNull TextView debugPreferencesTitle,
            @NonNull TextView faq,
            @NonNull TextView helpCenter,
            @NonNull TextView information,
            @NonNull TextView liveChatDescription,
            @NonNull TextView liveChatTitle,
            @NonNull TextView privacyPolicy,
            @NonNull TextView rateUsDescription,
            @NonNull TextView rateUsTitle,
            @NonNull TextView requestFeatureDesc,
            @NonNull TextView requestFeatureTitle,
            @NonNull TextView sendLogs,
            @NonNull TextView subscriptionInfo,
            @NonNull TextView telegramDescription,
            @NonNull TextView telegramTitle,
            @NonNull TextView terms,
            @NonNull TextView version,
            @NonNull TextView versionTitle,
            @NonNull TextView whatsAppDescription,
            @NonNull TextView whatsAppTitle,
            @NonNull View chatSection,
            @NonNull View featureSection,
            @NonNull View helpCenterSection,
            @NonNull View helpChatSection,
            @NonNull View helpTelegramSection,
            @NonNull View helpWhatsAppSection,
            @NonNull View telegramSection,
            @NonNull View whatsAppSection) {
        this.root = root;
        this.debugPreferencesLayout = debugPreferencesLayout;
        this.informationLayout = informationLayout;
        this.innerContainer = innerContainer;
        this.liveChatLayout = liveChatLayout;
        this.rateUsLayout = rateUsLayout;
        this.requestFeatureLayout = requestFeatureLayout;
        this.arrowRight = arrowRight;
        this.chatArrowRight = chatArrowRight;
        this.liveChatIcon = liveChatIcon;
        this.rateArrowRight = rateArrowRight;
        this.telegramIcon = telegramIcon;
        this.telegramArrowRight = telegramArrowRight;
        this.whatsAppIcon = whatsAppIcon;
        this.whatsAppArrowRight = whatsAppArrowRight;
        this.toolbar = toolbar;
        this.scrollContainer = scrollContainer;
        this.customerSupport = customerSupport;
        this.debugPreferences = debugPreferences;
        this.debugPreferencesTitle = debugPreferencesTitle;
        this.faq = faq;
        this.helpCenter = helpCenter;
        this.information = information;
        this.liveChatDescription = liveChatDescription;
        this.liveChatTitle = liveChatTitle;
        this.privacyPolicy = privacyPolicy;
        this.rateUsDescription = rateUsDescription;
        this.rateUsTitle = rateUsTitle;
        this.requestFeatureDesc = requestFeatureDesc;
        this.requestFeatureTitle = requestFeatureTitle;
        this.sendLogs = sendLogs;
        this.subscriptionInfo = subscriptionInfo;
        this.telegramDescription = telegramDescription;
        this.telegramTitle = telegramTitle;
        this.terms = terms;
        this.version = version;
        this.versionTitle = versionTitle;
        this.whatsAppDescription = whatsAppDescription;
        this.whatsAppTitle = whatsAppTitle;
        this.chatSection = chatSection;
        this.featureSection = featureSection;
        this.helpCenterSection = helpCenterSection;
        this.helpChatSection = helpChatSection;
        this.helpTelegramSection = helpTelegramSection;
        this.helpWhatsAppSection = helpWhatsAppSection;
        this.telegramSection = telegramSection;
        this.whatsAppSection = whatsAppSection;
    }

    /**
     * Returns the LinearLayout stored at construction. Narrowing ViewBinding's View return type
     * lets callers use the layout type without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no container to produce
     * LayoutParams from, and nothing is attached.
     */
    @NonNull
    public static ActivityHelpSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
     * non-null, because it is used to add the new root.
     */
    @NonNull
    public static ActivityHelpSupportBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent while leaving attachment to the explicit addView below. If inflate attached
        // the view itself, it would return the parent instead of the layout's own root, and bind
        // would receive the wrong view.
        View root =
                inflater.inflate(LayoutIds.activity_help_support, parent, false);
        // bind always searches only beneath the newly inflated root, even after attaching. Views
        // elsewhere in parent that share an id are therefore never picked up.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks that each required child view exists under rootView and builds the binding from them.
     * findChildViewById walks the children of rootView, so an id on rootView itself is not
     * matched. rootView must also be a LinearLayout, or the final cast throws ClassCastException.
     * Any absent child causes a NullPointerException naming that child's id, and bind never
     * returns a partly filled binding.
     */
    @NonNull
    public static ActivityHelpSupportBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is assigned before each search, so when a
        // search fails and control leaves the block, it still names the view that was not found.
        int id;
        // Labeled block that gives all failures a single exit. Each break jumps past the return to
        // the error code below, and the block itself always ends in a return, so control reaches
        // that code only through a break.
        missingId:
        {
            // The lookups run in a fixed sequence and stop at the first gap, so each call reports
            // only one missing view. If both clDebugPreferences and tvFaq were absent, the
            // exception would name clDebugPreferences and say nothing of tvFaq.
            id = ViewIds.clDebugPreferences;
            ConstraintLayout debugPreferencesLayout =
                    ViewBindings.findChildViewById(rootView, id);
            // Null here means no child of rootView carries this id. The break skips every later
            // lookup.
            if (debugPreferencesLayout == null) {
                break missingId;
            }

            id = ViewIds.clInformation;
            ConstraintLayout informationLayout =
                    ViewBindings.findChildViewById(rootView, id);
            if (informationLayout == null) {
                break missingId;
            }

            id = ViewIds.clInnerContainer;
            ConstraintLayout innerContainer =
                    ViewBindings.findChildViewById(rootView, id);
            if (innerContainer == null) {
                break missingId;
            }

            id = ViewIds.clLiveChat;
            ConstraintLayout liveChatLayout =
                    ViewBindings.findChildViewById(rootView, id);
            if (liveChatLayout == null) {
                break missingId;
            }

            id = ViewIds.clRateUs;
            ConstraintLayout rateUsLayout =
                    ViewBindings.findChildViewById(rootView, id);
            if (rateUsLayout == null) {
                break missingId;
            }

            id = ViewIds.clRequestFeature;
            ConstraintLayout requestFeatureLayout =
                    ViewBindings.findChildViewById(rootView, id);
            if (requestFeatureLayout == null) {
                break missingId;
            }

            id = ViewIds.ivArrowRight;
            ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
            if (arrowRight == null) {
                break missingId;
            }

            id = ViewIds.ivChatArrowRight;
            ImageView chatArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (chatArrowRight == null) {
                break missingId;
            }

            id = ViewIds.ivLiveChat;
            ImageView liveChatIcon = ViewBindings.findChildViewById(rootView, id);
            if (liveChatIcon == null) {
                break missingId;
            }

            id = ViewIds.ivRateArrowRight;
            ImageView rateArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (rateArrowRight == null) {
                break missingId;
            }

            id = ViewIds.ivTelegram;
            ImageView telegramIcon = ViewBindings.findChildViewById(rootView, id);
            if (telegramIcon == null) {
                break missingId;
            }

            id = ViewIds.ivTelegramArrowRight;
            ImageView telegramArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (telegramArrowRight == null) {
                break missingId;
            }

            id = ViewIds.ivWhatsApp;
            ImageView whatsAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (whatsAppIcon == null) {
                break missingId;
            }

            id = ViewIds.ivWhatsAppArrowRight;
            ImageView whatsAppArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (whatsAppArrowRight == null) {
                break missingId;
            }

            id = ViewIds.materialToolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // A view under this id that is not a ScrollView fails the generic assignment with
            // ClassCastException rather than being reported as missing.
            id = ViewIds.swContainer;
            ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = ViewIds.tvCustomerSupport;
            TextView customerSupport = ViewBindings.findChildViewById(rootView, id);
            if (customerSupport == null) {
                break missingId;
            }

            id = ViewIds.tvDebugPreferences;
            TextView debugPreferences = ViewBindings.findChildViewById(rootView, id);
            if (debugPreferences == null) {
                break missingId;
            }

            id = ViewIds.tvDebugPreferencesTitle;
            TextView debugPreferencesTitle = ViewBindings.findChildViewById(rootView, id);
            if (debugPreferencesTitle == null) {
                break missingId;
            }

            id = ViewIds.tvFaq;
            TextView faq = ViewBindings.findChildViewById(rootView, id);
            if (faq == null) {
                break missingId;
            }

            id = ViewIds.tvHelpCenter;
            TextView helpCenter = ViewBindings.findChildViewById(rootView, id);
            if (helpCenter == null) {
                break missingId;
            }

            id = ViewIds.tvInformation;
            TextView information = ViewBindings.findChildViewById(rootView, id);
            if (information == null) {
                break missingId;
            }

            id = ViewIds.tvLiveChatDescription;
            TextView liveChatDescription = ViewBindings.findChildViewById(rootView, id);
            if (liveChatDescription == null) {
                break missingId;
            }

            id = ViewIds.tvLiveChatTitle;
            TextView liveChatTitle = ViewBindings.findChildViewById(rootView, id);
            if (liveChatTitle == null) {
                break missingId;
            }

            id = ViewIds.tvPrivacyPolicy;
            TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicy == null) {
                break missingId;
            }

            id = ViewIds.tvRateUsDescription;
            TextView rateUsDescription = ViewBindings.findChildViewById(rootView, id);
            if (rateUsDescription == null) {
                break missingId;
            }

            id = ViewIds.tvRateUsTitle;
            TextView rateUsTitle = ViewBindings.findChildViewById(rootView, id);
            if (rateUsTitle == null) {
                break missingId;
            }

            id = ViewIds.tvRequestFeatureDesc;
            TextView requestFeatureDesc = ViewBindings.findChildViewById(rootView, id);
            if (requestFeatureDesc == null) {
                break missingId;
            }

            id = ViewIds.tvRequestFeatureTitle;
            TextView requestFeatureTitle = ViewBindings.findChildViewById(rootView, id);
            if (requestFeatureTitle == null) {
                break missingId;
            }

            id = ViewIds.tvSendLogs;
            TextView sendLogs = ViewBindings.findChildViewById(rootView, id);
            if (sendLogs == null) {
                break missingId;
            }

            id = ViewIds.tvSubscriptionInfo;
            TextView subscriptionInfo = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionInfo == null) {
                break missingId;
            }

            id = ViewIds.tvTelegramDescription;
            TextView telegramDescription = ViewBindings.findChildViewById(rootView, id);
            if (telegramDescription == null) {
                break missingId;
            }

            id = ViewIds.tvTelegramTitle;
            TextView telegramTitle = ViewBindings.findChildViewById(rootView, id);
            if (telegramTitle == null) {
                break missingId;
            }

            id = ViewIds.tvTerms;
            TextView terms = ViewBindings.findChildViewById(rootView, id);
            if (terms == null) {
                break missingId;
            }

            id = ViewIds.tvVersion;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            id = ViewIds.tvVersionTitle;
            TextView versionTitle = ViewBindings.findChildViewById(rootView, id);
            if (versionTitle == null) {
                break missingId;
            }

            id = ViewIds.tvWhatsAppDescription;
            TextView whatsAppDescription = ViewBindings.findChildViewById(rootView, id);
            if (whatsAppDescription == null) {
                break missingId;
            }

            id = ViewIds.tvWhatsAppTitle;
            TextView whatsAppTitle = ViewBindings.findChildViewById(rootView, id);
            if (whatsAppTitle == null) {
                break missingId;
            }

            // Because chatSection is typed as View, this lookup fails only when the id is absent,
            // never because of the view's class.
            id = ViewIds.vChat;
            View chatSection = ViewBindings.findChildViewById(rootView, id);
            if (chatSection == null) {
                break missingId;
            }

            id = ViewIds.vFeature;
            View featureSection = ViewBindings.findChildViewById(rootView, id);
            if (featureSection == null) {
                break missingId;
            }

            id = ViewIds.vHelpCenter;
            View helpCenterSection = ViewBindings.findChildViewById(rootView, id);
            if (helpCenterSection == null) {
                break missingId;
            }

            id = ViewIds.vHelpChat;
            View helpChatSection = ViewBindings.findChildViewById(rootView, id);
            if (helpChatSection == null) {
                break missingId;
            }

            id = ViewIds.vHelpTelegram;
            View helpTelegramSection = ViewBindings.findChildViewById(rootView, id);
            if (helpTelegramSection == null) {
                break missingId;
            }

            id = ViewIds.vHelpWhatsApp;
            View helpWhatsAppSection = ViewBindings.findChildViewById(rootView, id);
            if (helpWhatsAppSection == null) {
                break missingId;
            }

            id = ViewIds.vTelegram;
            View telegramSection = ViewBindings.findChildViewById(rootView, id);
            if (telegramSection == null) {
                break missingId;
            }

            id = ViewIds.vWhatsApp;
            View whatsAppSection = ViewBindings.findChildViewById(rootView, id);
            if (whatsAppSection == null) {
                break missingId;
            }

            // Reached only after every lookup above has succeeded, so every argument is non-null.
            // The cast of rootView to LinearLayout happens last, so a wrong root type is detected
            // only when every child is present. If a child is also missing, the missing-view
            // exception comes first.
            return new ActivityHelpSupportBinding(
                    (LinearLayout) rootView,
                    debugPreferencesLayout,
                    informationLayout,
                    innerContainer,
                    liveChatLayout,
                    rateUsLayout,
                    requestFeatureLayout,
                    arrowRight,
                    chatArrowRight,
                    liveChatIcon,
                    rateArrowRight,
                    telegramIcon,
                    telegramArrowRight,
                    whatsAppIcon,
                    whatsAppArrowRight,
                    toolbar,
                    scrollContainer,
                    customerSupport,
                    debugPreferences,
                    debugPreferencesTitle,
                    faq,
                    helpCenter,
                    information,
                    liveChatDescription,
                    liveChatTitle,
                    privacyPolicy,
                    rateUsDescription,
                    rateUsTitle,
                    requestFeatureDesc,
                    requestFeatureTitle,
                    sendLogs,
                    subscriptionInfo,
                    telegramDescription,
                    telegramTitle,
                    terms,
                    version,
                    versionTitle,
                    whatsAppDescription,
                    whatsAppTitle,
                    chatSection,
                    featureSection,
                    helpCenterSection,
                    helpChatSection,
                    helpTelegramSection,
                    helpWhatsAppSection,
                    telegramSection,
                    whatsAppSection);
        }
        // Runs only after a break, with id still set to the failed lookup. getResourceName turns
        // that integer into the package:type/entry form so the message can be read. For example,
        // if tvFaq is the first absent view, every lookup through tvDebugPreferencesTitle has
        // succeeded, id equals ViewIds.tvFaq, and that id's resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as an unchecked NullPointerException, so neither bind nor the
        // inflate overloads that call it declare a throws clause. The message is the fixed prefix
        // followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
