/*
 * Gathers the fourteen sections of the init response into one object. The no-arg constructor fills
 * each section from its class's defaults, and fromJson reads each section's object under a fixed
 * key and hands it to that section's parser. toJson writes each section back under the same key.
 * The getters return the stored section objects directly, so each section's own rules, such as
 * defaults and unit conversion, apply to whatever a caller reads.
 */
package app.init.response;

import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.tracker.init.internal.InitResponseApi;
import com.kochava.tracker.init.internal.InitResponseAttributionApi;
import com.kochava.tracker.init.internal.InitResponseConfigApi;
import com.kochava.tracker.init.internal.InitResponseDeeplinksApi;
import com.kochava.tracker.init.internal.InitResponseGeneralApi;
import com.kochava.tracker.init.internal.InitResponseGoogleReferrerApi;
import com.kochava.tracker.init.internal.InitResponseHuaweiReferrerApi;
import com.kochava.tracker.init.internal.InitResponseInstallApi;
import com.kochava.tracker.init.internal.InitResponseInstantAppsApi;
import com.kochava.tracker.init.internal.InitResponseMetaReferrerApi;
import com.kochava.tracker.init.internal.InitResponseNetworkingApi;
import com.kochava.tracker.init.internal.InitResponsePrivacyApi;
import com.kochava.tracker.init.internal.InitResponsePushNotificationsApi;
import com.kochava.tracker.init.internal.InitResponseSamsungReferrerApi;
import com.kochava.tracker.init.internal.InitResponseSessionsApi;

import jsonutil.JsonFactory;

/**
 * All fourteen fields are final and no method reassigns them, though sections such as
 * NetworkingData hold JSON objects and arrays that this class does not copy.
 */
public final class InitResponseData implements InitResponseApi {
    // Substructures
    public final InitResponseAttributionApi attribution;
    /**
     * Each field is set once in a constructor. toJson dereferences every field, so none of them
     * may be null.
     */
    public final InitResponseConfigApi config;
    public final InitResponseDeeplinksApi deeplinks;
    public final InitResponseGeneralApi general;
    public final InitResponseHuaweiReferrerApi huaweiReferrer;
    public final InitResponseInstallApi install;
    /**
     * This Google referrer field maps to the install_referrer key in both fromJson and toJson, not
     * to a google_referrer key, so rename both together.
     */
    public final InitResponseGoogleReferrerApi googleReferrer;
    public final InitResponseInstantAppsApi instantApps;
    public final InitResponseNetworkingApi networking;
    public final InitResponsePrivacyApi privacy;
    public final InitResponsePushNotificationsApi pushNotifications;
    public final InitResponseSamsungReferrerApi samsungReferrer;
    public final InitResponseSessionsApi sessions;
    public final InitResponseMetaReferrerApi metaReferrer;

    public static InitResponseApi createDefault() {
        return new InitResponseData();
    }

    /**
     * Used for creating the defaults.
     */
    public InitResponseData() {
        // Four sections come from defaults() factories rather than createDefault. A change to any
        // one section's defaults belongs in that section's class, not here.
        attribution = AttributionData.createDefault();
        config = ConfigData.createDefault();
        deeplinks = DeeplinksData.createDefault();
        general = GeneralData.createDefault();
        huaweiReferrer = HuaweiReferrerData.createDefault();
        install = InstallData.createDefault();
        googleReferrer = GoogleReferrerData.createDefault();
        instantApps = InstantAppsData.createDefault();
        networking = NetworkingData.createDefault();
        privacy = Privacy.defaults();
        pushNotifications = PushNotifications.defaults();
        samsungReferrer = SamsungReferrer.defaults();
        sessions = Sessions.defaults();
        metaReferrer = MetaReferrerData.createDefault();
    }

    public static InitResponseApi fromJson(final JsonObjectApi json) {
        // Every section lookup here passes true, while DeeplinksData passes false for its optional
        // deferred_prefetch object and null-checks that result. The keys here must match the ones
        // toJson writes.
        final InitResponseAttributionApi attribution = AttributionData.fromJson(json.f("attribution", true));
        final InitResponseConfigApi config = ConfigData.fromJson(json.f("config", true));
        final InitResponseDeeplinksApi deeplinks = DeeplinksData.fromJson(json.f("deeplinks", true));
        final InitResponseGeneralApi general = GeneralData.fromJson(json.f("general", true));
        final InitResponseHuaweiReferrerApi huaweiReferrer = HuaweiReferrerData.fromJson(json.f("huawei_referrer", true));
        final InitResponseInstallApi install = InstallData.fromJson(json.f("install", true));
        final InitResponseGoogleReferrerApi googleReferrer = GoogleReferrerData.fromJson(json.f("install_referrer", true));
        final InitResponseInstantAppsApi instantApps = InstantAppsData.fromJson(json.f("instant_apps", true));
        final InitResponseNetworkingApi networking = NetworkingData.fromJson(json.f("networking", true));
        final InitResponsePrivacyApi privacy = Privacy.fromJson(json.f("privacy", true));
        final InitResponsePushNotificationsApi pushNotifications = PushNotifications.fromJson(json.f("push_notifications", true));
        final InitResponseSamsungReferrerApi samsungReferrer = SamsungReferrer.fromJson(json.f("samsung_referrer", true));
        final InitResponseSessionsApi sessions = Sessions.fromJson(json.f("sessions", true));
        final InitResponseMetaReferrerApi metaReferrer = MetaReferrerData.fromJson(json.f("meta_referrer", true));

        // Arguments must follow the constructor's parameter order. Because all fourteen parameter
        // types differ, a swap fails to compile rather than mixing up sections.
        return new InitResponseData(
                attribution,
                config,
                deeplinks,
                general,
                huaweiReferrer,
                install,
                googleReferrer,
                instantApps,
                networking,
                privacy,
                pushNotifications,
                samsungReferrer,
                sessions,
                metaReferrer);
    }

    /**
     * Sections are stored as given, with no null checks or copies. A null section passed here
     * surfaces later as a NullPointerException in toJson, or at whichever caller dereferences its
     * getter's result.
     */
    public InitResponseData(
            final InitResponseAttributionApi attribution,
            final InitResponseConfigApi config,
            final InitResponseDeeplinksApi deeplinks,
            final InitResponseGeneralApi general,
            final InitResponseHuaweiReferrerApi huaweiReferrer,
            final InitResponseInstallApi install,
            final InitResponseGoogleReferrerApi googleReferrer,
            final InitResponseInstantAppsApi instantApps,
            final InitResponseNetworkingApi networking,
            final InitResponsePrivacyApi privacy,
            final InitResponsePushNotificationsApi pushNotifications,
            final InitResponseSamsungReferrerApi samsungReferrer,
            final InitResponseSessionsApi sessions,
            final InitResponseMetaReferrerApi metaReferrer) {
        this.attribution = attribution;
        this.config = config;
        this.deeplinks = deeplinks;
        this.general = general;
        this.huaweiReferrer = huaweiReferrer;
        this.install = install;
        this.googleReferrer = googleReferrer;
        this.instantApps = instantApps;
        this.networking = networking;
        this.privacy = privacy;
        this.pushNotifications = pushNotifications;
        this.samsungReferrer = samsungReferrer;
        this.sessions = sessions;
        this.metaReferrer = metaReferrer;
    }

    /**
     * @return Data describing how attribution data should be handled.
     */
    @Override
    public InitResponseAttributionApi g() {
        return attribution;
    }

    /**
     * @return Data on how to control our init networking configuration.
     */
    @Override
    public InitResponseConfigApi getConfig() {
        return config;
    }

    /**
     * @return Privacy information.
     */
    @Override
    public InitResponsePrivacyApi getPrivacy() {
        return privacy;
    }

    /**
     * @return Data describing how to handle Samsung Referrers.
     */
    @Override
    public InitResponseSamsungReferrerApi h() {
        return samsungReferrer;
    }

    /**
     * @return Data describing how to handle Meta Referrers.
     */
    @Override
    public InitResponseMetaReferrerApi j() {
        // Its sources fall back to MetaReferrerData.DEFAULT_SOURCES when no sources array was
        // read.
        return metaReferrer;
    }

    /**
     * @return Data describing how to handle Google Referrers.
     */
    @Override
    public InitResponseGoogleReferrerApi k() {
        return googleReferrer;
    }

    /**
     * Returns the install section, whose resend id and updates flag come from the install key.
     */
    @Override
    public InitResponseInstallApi l() {
        return install;
    }

    /**
     * @return Data describing how to handle Huawei Referrers.
     */
    @Override
    public InitResponseHuaweiReferrerApi n() {
        return huaweiReferrer;
    }

    /**
     * Returns the instant apps section read from the instant_apps key, whose wait is kept in
     * seconds until that section converts it.
     */
    @Override
    public InitResponseInstantAppsApi o() {
        return instantApps;
    }

    /**
     * Returns the general section, which carries the SDK-disabled flag and the id overrides.
     */
    @Override
    public InitResponseGeneralApi p() {
        return general;
    }

    /**
     * Returns the sessions section read from the sessions key.
     */
    @Override
    public InitResponseSessionsApi q() {
        return sessions;
    }

    /**
     * @return Data describing how to handle requests.
     */
    @Override
    public InitResponseNetworkingApi r() {
        // The networking section applies its own waterfall fallback in c(), so an empty
        // retry_waterfall in the JSON still yields retry delays.
        return networking;
    }

    /**
     * @return Data describing how to handle deeplinks and deferred deeplinks.
     */
    @Override
    public InitResponseDeeplinksApi s() {
        // The returned section's a() may be null when no deferred prefetch was present.
        return deeplinks;
    }

    /**
     * Returns the push notifications section read from the push_notifications key.
     */
    @Override
    public InitResponsePushNotificationsApi t() {
        return pushNotifications;
    }

    @Override
    public JsonObjectApi toJson() {
        // The keys mirror fromJson one to one. A section added to the fields needs a matching line
        // both here and in fromJson, or it is dropped when serialized.
        final JsonObjectApi json = JsonFactory.create();
        json.i("attribution", attribution.toJson());
        json.i("config", config.toJson());
        json.i("deeplinks", deeplinks.toJson());
        json.i("general", general.toJson());
        json.i("huawei_referrer", huaweiReferrer.toJson());
        json.i("install", install.toJson());
        json.i("install_referrer", googleReferrer.toJson());
        json.i("instant_apps", instantApps.toJson());
        json.i("networking", networking.toJson());
        json.i("privacy", privacy.toJson());
        json.i("push_notifications", pushNotifications.toJson());
        json.i("samsung_referrer", samsungReferrer.toJson());
        json.i("sessions", sessions.toJson());
        json.i("meta_referrer", metaReferrer.toJson());
        return json;
    }
}
