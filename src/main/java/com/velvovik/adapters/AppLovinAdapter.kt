/*
 * Connects the AppLovin SDK to the mediation layer. initAds collects placement ids from Core
 * network parameters, applies privacy, logging, mute and package settings, and then starts the SDK
 * with this object as the initialization listener. Whether any ids were collected decides the
 * setup: with ids the SDK starts for the "max" provider with those ad units, and without them it
 * starts for the "cas" provider. onSdkInitialized then completes the stored init request. Core ad
 * requests pass through validatePlacementId, which accepts only ids gathered by initAds, so Core
 * units can load only after initAds has run; other requests go to demand loaders or the base
 * class.
 */
package com.velvovik.adapters

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.velvovik.adapters.applovin.AppLovinBannerAd
import com.velvovik.adapters.applovin.AppLovinFullscreenAd
import com.velvovik.adapters.applovin.AppLovinNativeLoader
import com.velvovik.adapters.applovin.AppLovinRewardedLoader
import com.velvovik.adapters.applovin.core.AdapterUtils
import com.velvovik.adapters.applovin.core.AppLovinMediationSetup
import com.velvovik.adapters.applovin.demand.AppLovinDemandBannerLoader
import com.velvovik.adapters.applovin.demand.AppLovinDemandFallbackLoader
import com.velvovik.adapters.applovin.demand.AppLovinDemandRewardedLoader
import com.velvovik.adapters.applovin.overridePackageName
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.MediationUserPrivacy
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.MediationAppOpenAdRequest
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.mediation.core.MediationInitAdRequest
import com.velvovik.mediation.core.MediationInterstitialAdRequest
import com.velvovik.mediation.core.MediationNativeAdRequest
import com.velvovik.mediation.core.MediationRewardedAdRequest
import com.cleversolutions.ads.android.CAS
import kotlin.collections.CollectionsKt
import kotlin.text.v_2
import adview.AdError2

internal open class AppLovinAdapter : MediationAdapter(), AppLovinSdk.SdkInitializationListener {

    /**
     * Cached native loader, reused for requests with the same placement id. Only the first loader
     * created is ever stored here.
     */
    private var nativeLoader: AppLovinNativeLoader? = null
    /**
     * Placement ids gathered by initAds. The set drops duplicates and is never cleared in this
     * class, so repeated init calls add to it. Whether it is empty picks the init mode, and
     * validatePlacementId checks requests against it.
     */
    private val configuredPlacementIds = HashSet<String>()

    override val adapterVersion: String
        get() = "13.6.2.2"

    override val minSDKVersion: String?
        get() = "13.6.2"

    override val activityClass: Class<*>
        get() = AppLovinFullscreenActivity::class.java

    override fun getSDKVersion(): String = AppLovinSdk.VERSION

    override fun supportBidding(): Int = 4199

    override fun initAds(request: MediationInitAdRequest) {
        // The app id must have exactly 86 characters. Any other length, including empty, fails
        // with code 10 before any SDK call.
        if (request.appId.length != 86) {
            request.onFailure(AdError2(10, "App Id is empty or invalid"))
            return
        }

        val idTag = "_id"
        // Built as "_id" + "mrec", giving "_idmrec". Each key is tested against both tags with
        // v_2.A.
        val adUnitTag = idTag + "mrec"
        // Only network entries for which v_2.Q accepts the adapter name against "Core" contribute
        // ids. A matching key whose string value is null is skipped.
        for (networkAdapter in request.networkParameters) {
            if (v_2.Q(networkAdapter.adapter, "Core", false, 2, null)) {
                for (key in networkAdapter.keys) {
                    if (v_2.A(key, idTag, false, 2, null) || v_2.A(key, adUnitTag, false, 2, null)) {
                        val placeId = networkAdapter.getString(key) ?: continue
                        configuredPlacementIds.add(placeId)
                    }
                }
            }
        }
        // True when no Core placement id was found. This flag chooses the COPPA error code,
        // whether b2b ad unit ids are disabled, and the mediation provider passed at init.
        val isCoreDirectAdapter = configuredPlacementIds.isEmpty()

        // Only an explicit true blocks; null or false continues. The error code is 2 when no ids
        // are configured and 10 when they are.
        if (request.privacy.isTaggedForChildDirectedTreatment() == true) {
            request.onFailure(
                AdError2(
                    if (isCoreDirectAdapter) 2 else 10,
                    "Blocked under COPPA restrictions"
                )
            )
            return
        }

        val context = contextService.context
        // Privacy flags are pushed before the SDK instance is configured and initialized.
        onUserPrivacyChanged(request.privacy)

        val sdk = AppLovinSdk.getInstance(context).also {
            // Stored in AdapterUtils so that isInitialized and onMuteAdSoundsChanged reach this
            // same instance later.
            AdapterUtils.sdk = it
        }

        val settings = sdk.settings
        // Applies only when ids are configured and the use_preload option is absent or 0. The ids
        // are joined with commas, so a set holding a and b gives "a,b", in the set's iteration
        // order.
        if (!isCoreDirectAdapter && request.getIntOption("use_preload", 0) == 0) {
            settings.setExtraParameter(
                "disable_b2b_ad_unit_ids",
                configuredPlacementIds.joinToString(",")
            )
        }

        // The override is applied only when it is non-empty and differs from the app's own package
        // name. COPPA-restricted requests pass it as an SDK extra parameter, and all others go
        // through overridePackageName.
        request.getOption("override_package")?.let { overridePackage ->
            if (overridePackage.isNotEmpty() && context.applicationContext.packageName != overridePackage) {
                MediationLog.log(this, "Override AL App package name to $overridePackage", 3)
                if (request.isCoppaRestricted()) {
                    settings.setExtraParameter("package_name_override", overridePackage)
                } else {
                    overridePackageName(overridePackage)
                }
            }
        }

        // Debug mode turns on verbose SDK logging. Otherwise, extra parameters disable all logs
        // and force release mode.
        if (request.isDebugLoggingEnabled()) {
            settings.isVerboseLogging = true
        } else {
            settings.setExtraParameter("disable_all_logs", "true")
            settings.setExtraParameter("run_in_release_mode", "true")
        }

        CAS.targeting.appID.let {
            if (it != null) {
                settings.userIdentifier = it
            }
        }

        // Disables the SDK's own terms and privacy flow and its creative debugger, and mirrors the
        // global mute setting, all before initialize is called.
        settings.termsAndPrivacyPolicyFlowSettings.isEnabled = false
        settings.isMuted = CAS.settings.muteAdSounds
        settings.isCreativeDebuggerEnabled = false

        val initConfigBuilder = AppLovinSdkInitializationConfiguration.builder(request.appId)
        if (!isCoreDirectAdapter) {
            AppLovinMediationSetup.configure()
            initConfigBuilder.setMediationProvider("max")
                .setAdUnitIds(CollectionsKt.c1(configuredPlacementIds))
        } else {
            initConfigBuilder.setMediationProvider("cas")
                .setPluginVersion("13.6.2.2")
        }
        // Passing this as the listener routes completion to onSdkInitialized.
        sdk.initialize(initConfigBuilder.build(), this)
    }

    override fun isInitialized(): Boolean = AdapterUtils.sdk?.isInitialized == true

    /**
     * Called from initAds and on later privacy changes. GDPR consent and do-not-sell are set only
     * when the privacy object returns a non-null value; otherwise the SDK keeps its previous
     * setting.
     */
    override fun onUserPrivacyChanged(privacy: MediationUserPrivacy) {
        privacy.getSubjectToGDPR(5)?.let {
            AppLovinPrivacySettings.setHasUserConsent(it)
        }
        privacy.getDoNotSell()?.let {
            AppLovinPrivacySettings.setDoNotSell(it)
        }

        AppLovinSdk.getInstance(initRequest.context).settings.userIdentifier =
            CAS.targeting.appID
        AdapterUtils.mediationUserId =
            getMetaData("dark_mode")?.takeIf { it.isNotEmpty() }
    }

    /**
     * Runs AppLovinMediationSetup.configure in both init modes. It opens the mediation debugger
     * when the OpenTestSuit meta data equals "max", then reports success. The config argument is
     * not read.
     */
    override fun onSdkInitialized(config: AppLovinSdkConfiguration?) {
        val sdk = AppLovinSdk.getInstance(initRequest.context)
        AppLovinMediationSetup.configure()
        if (getMetaData("OpenTestSuit") == "max") {
            sdk.showMediationDebugger()
        }
        initRequest.onSuccess()
    }

    override fun onMuteAdSoundsChanged(muted: Boolean) {
        AdapterUtils.sdk?.settings?.isMuted = muted
    }

    /**
     * For Core banners, size type 3 goes to the base class and the others need a valid placement
     * id. For other banners, size types 0 and 1, or adaptive ads of at least 320x50, use the
     * demand loader. For example, an adaptive 300x250 falls through to the base class because its
     * width is under 320.
     */
    override fun loadAd(request: MediationBannerAdRequest): MediationAdLoader? {
        return if (v_2.Q(request.adapter, "Core", false, 2, null)) {
            if (request.sizeType != 3) {
                if (validatePlacementId(request) != null) AppLovinBannerAd() else null
            } else {
                super.loadAd(request)
            }
        } else if (request.sizeType == 0 || request.sizeType == 1) {
            AppLovinDemandBannerLoader()
        } else if (request.ad.isAdaptive && request.ad.width >= 320 && request.ad.height >= 50) {
            AppLovinDemandBannerLoader()
        } else {
            super.loadAd(request)
        }
    }

    /**
     * Core requests load through AppLovinFullscreenAd only after placement validation. A failed
     * check has already reported its error, so null is returned. Other requests use the demand
     * fallback loader.
     */
    override fun loadAd(request: MediationInterstitialAdRequest): MediationAdLoader? {
        return if (v_2.Q(request.adapter, "Core", false, 2, null)) {
            if (validatePlacementId(request) != null) AppLovinFullscreenAd(MaxAdFormat.INTERSTITIAL) else null
        } else {
            AppLovinDemandFallbackLoader()
        }
    }

    override fun loadAd(request: MediationRewardedAdRequest): MediationAdLoader? {
        return if (v_2.Q(request.adapter, "Core", false, 2, null)) {
            if (validatePlacementId(request) != null) AppLovinRewardedLoader() else null
        } else {
            AppLovinDemandRewardedLoader()
        }
    }

    override fun loadAd(request: MediationNativeAdRequest): MediationAdLoader? {
        return if (v_2.Q(request.adapter, "Core", false, 2, null)) {
            val placementId = validatePlacementId(request) ?: return null
            // The first Core request creates and caches the loader. A request with another
            // placement id gets a fresh loader that is not cached, and a request with a matching
            // id reuses the cached one.
            val loader = nativeLoader
            if (loader == null) {
                AppLovinNativeLoader(request).also {
                    nativeLoader = it
                }
            } else if (loader.placementId != placementId) {
                AppLovinNativeLoader(request)
            } else {
                loader
            }
        } else super.loadAd(request)
    }

    /**
     * Routed the same way as interstitials, but with the APP_OPEN format.
     */
    override fun loadAd(request: MediationAppOpenAdRequest): MediationAdLoader? {
        return if (v_2.Q(request.adapter, "Core", false, 2, null)) {
            if (validatePlacementId(request) != null) AppLovinFullscreenAd(MaxAdFormat.APP_OPEN) else null
        } else {
            AppLovinDemandFallbackLoader()
        }
    }

    /**
     * Returns the unit id when it is exactly 16 characters long and was collected by initAds.
     * Otherwise it reports a code 10 failure on the request and returns null, so callers only need
     * to return null.
     */
    private fun validatePlacementId(request: MediationAdUnitRequest): String? {
        if (request.unitId.length != 16) {
            request.onFailure(AdError2(10, "Placement ID '${request.unitId}' must be 16 chars long"))
            return null
        }
        if (!configuredPlacementIds.contains(request.unitId)) {
            request.onFailure(AdError2(10, "Placement ID '${request.unitId}' is not configured"))
            return null
        }
        return request.unitId
    }
}
