/*
 * Connects the Dravivan SDK to the mediation layer. initAds checks the app key and the
 * child-directed flag, pushes privacy settings, and starts DravivanAds with this object as
 * InitCallback; its onSuccess and onError complete the stored init request. The localExtra map,
 * which tags traffic with mediation "cas.ai", goes with every load. Interstitial, rewarded and
 * app-open units register it through the SDK's static setLocalExtra before their loader is built,
 * while banner and native loaders receive it in their constructors. collectSignals returns a
 * bidding token for numeric unit ids.
 */
package com.velvovik.adapters

import com.velvovik.adapters.dravivan.DravivanBannerAd
import com.velvovik.adapters.dravivan.DravivanInterstitialAd
import com.velvovik.adapters.dravivan.DravivanNativeAdLoader
import com.velvovik.adapters.dravivan.DravivanRewardedAd
import com.velvovik.adapters.dravivan.DravivanSplashAd
import com.velvovik.adapters.dravivan.mapInternalError
import com.velvovik.mediation.MediationUserPrivacy
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationAdSignalRequest
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.MediationAppOpenAdRequest
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.mediation.core.MediationInitAdRequest
import com.velvovik.mediation.core.MediationInterstitialAdRequest
import com.velvovik.mediation.core.MediationNativeAdRequest
import com.velvovik.mediation.core.MediationRewardedAdRequest
import com.dravivan.sdk.InitConfiguration
import com.dravivan.sdk.ad.interstitial.InterstitialAd
import com.dravivan.sdk.ad.splash.SplashAd
import com.dravivan.sdk.ad.video.RewardedVideoAd
import com.dravivan.sdk.core.InitCallback
import com.dravivan.sdk.core.DravivanAds
import com.dravivan.sdk.core.imp.interstitial.InterstitialAdActivity
import com.dravivan.sdk.utils.error.InternalError
import adview.AdError2

internal class DravivanAdapter : MediationAdapter(), InitCallback {

    /**
     * A single immutable map shared by every load and by the init configuration.
     */
    private val localExtra =
        mapOf("mediation" to "cas.ai")

    override val adapterVersion: String
        get() = "1.8.6.3"

    override fun getSDKVersion(): String = DravivanAds.getSDKVersion()

    override val minSDKVersion: String
        get() = "1.8.6.3"

    override fun supportBidding(): Int = 1135

    override val activityClass: Class<*>
        get() = InterstitialAdActivity::class.java

    override fun initAds(request: MediationInitAdRequest) {
        // A null app id ends the call here without a failure from this method. A non-null key must
        // be exactly 64 characters long.
        val appKey = request.appIdOrNull ?: return
        if (appKey.length != 64) {
            request.onFailure(AdError2(10, "Invalid AppId"))
            return
        }

        // Only an explicit true blocks, with code 2, and the check runs before any SDK call.
        if (request.privacy.isTaggedForChildDirectedTreatment() == true) {
            request.onFailure(AdError2(2, "Blocked under COPPA restrictions"))
            return
        }
        onUserPrivacyChanged(request.privacy)

        InitConfiguration.Builder()
            .appKey(appKey)
            .logEnable(request.isDebugLoggingEnabled())
            .localExtra(localExtra)
            .build()
            .also {
                // Uses the application context. The result comes back through onSuccess or onError
                // on this object.
                DravivanAds.init(request.contextService.applicationContext, it, this)
            }
    }

    /**
     * Each value is forwarded only when non-null. The do-not-sell value goes to
     * setDoNotTrackStatus.
     */
    override fun onUserPrivacyChanged(privacy: MediationUserPrivacy) {
        privacy.getSubjectToGDPR(27)?.let {
            DravivanAds.setGDPRConsent(it)
        }
        privacy.getDoNotSell()?.let {
            DravivanAds.setDoNotTrackStatus(it)
        }
    }

    override fun isInitialized(): Boolean = DravivanAds.isInit()

    override fun onSuccess() {
        initRequest.onSuccess()
    }

    /**
     * SDK errors are translated by mapInternalError before they fail the init request.
     */
    override fun onError(error: InternalError) {
        initRequest.onFailure(mapInternalError(error))
    }

    override fun loadAd(request: MediationBannerAdRequest): MediationAdLoader? {
        // Banners shorter than 50 go to the base class. A height of 50 or more uses
        // DravivanBannerAd with the shared extra map.
        if (request.ad.height < 50) {
            return super.loadAd(request)
        }

        return DravivanBannerAd(request, localExtra)
    }

    override fun loadAd(request: MediationInterstitialAdRequest): MediationAdLoader {
        // The extra map is registered for the unit id before the loader is created, because the
        // loader receives only the request.
        InterstitialAd.setLocalExtra(request.unitId, localExtra)
        return DravivanInterstitialAd(request)
    }

    override fun loadAd(request: MediationRewardedAdRequest): MediationAdLoader {
        RewardedVideoAd.setLocalExtra(request.unitId, localExtra)
        return DravivanRewardedAd(request)
    }

    override fun loadAd(request: MediationAppOpenAdRequest): MediationAdLoader {
        SplashAd.setLocalExtra(request.unitId, localExtra)
        return DravivanSplashAd(request)
    }

    override fun loadAd(request: MediationNativeAdRequest): MediationAdLoader {
        return DravivanNativeAdLoader(request, localExtra)
    }

    override fun collectSignals(request: MediationAdSignalRequest) {
        // A unit id that is not a number fails the request with code 10 and no token is
        // requested. A null token is reported as a successful empty string.
        if (request.unitId.toLongOrNull() == null) {
            request.onFailure(AdError2(10, "Invalid AdUnit id"))
            return
        }

        DravivanAds.getBiddingToken(request.unitId, request.timestamp)
            .let { request.onSuccess(it ?: "") }
    }
}
