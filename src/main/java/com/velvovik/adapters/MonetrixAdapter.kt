/*
 * Connects the Monetrix SDK as a bidding adapter. initAds pushes privacy flags and starts Monetrix
 * with this object as InitListener, whose callbacks complete the stored init request. For banners,
 * interstitials and rewarded ads, each loadAd builds a MonetrixBidLoader and hands it to the SDK
 * loader as the load callback. It then starts the load for the unit id and returns that same
 * object, so the mediation layer and the SDK share one instance. fetchAdBid dispatches bid
 * requests to those loadAd overloads by format.
 */
package com.velvovik.adapters

import com.velvovik.adapters.monetrix.MonetrixBidLoader
import com.velvovik.mediation.MediationUserPrivacy
import com.velvovik.mediation.core.MediationAdBidRequest
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.mediation.core.MediationBiddingAdapter
import com.velvovik.mediation.core.MediationInitAdRequest
import com.velvovik.mediation.core.MediationInterstitialAdRequest
import com.velvovik.mediation.core.MediationRewardedAdRequest
import com.monetrix.adsdk.Monetrix
import com.monetrix.adsdk.api.AdActivity
import com.monetrix.adsdk.api.InitConfig
import com.monetrix.adsdk.api.banner.BannerAdLoad
import com.monetrix.adsdk.api.banner.BannerAdLoader
import com.monetrix.adsdk.api.interstitial.InstlAdLoad
import com.monetrix.adsdk.api.interstitial.InstlAdLoader
import com.monetrix.adsdk.api.reward.RwdAdLoad
import com.monetrix.adsdk.api.reward.RwdAdLoader
import adview.AdError2

class MonetrixAdapter : MediationBiddingAdapter(), Monetrix.InitListener {

    override val adapterVersion: String
        get() = "1.2.0.2"

    override fun getSDKVersion(): String = Monetrix.getSDKVersionName()

    override val activityClass: Class<*>
        get() = AdActivity::class.java

    override fun supportBidding(): Int = 1063

    override fun initAds(request: MediationInitAdRequest) {
        // A null app id ends init without a failure from this method. No length or child-directed
        // check is made here; the child flag is forwarded to the SDK instead.
        val appId = request.appIdOrNull ?: return
        val initConfig = InitConfig.Builder()
            .setAppId(appId)
            .build()

        // Privacy flags are applied before initialize is called.
        onUserPrivacyChanged(request.privacy)
        Monetrix.initialize(request.context, initConfig, this)
    }

    override fun isInitialized(): Boolean = Monetrix.isInitialized()

    /**
     * Each flag is forwarded only when non-null, and each uses the context of the stored init
     * request.
     */
    override fun onUserPrivacyChanged(privacy: MediationUserPrivacy) {
        privacy.isTaggedForChildDirectedTreatment()?.let {
            Monetrix.setDirectToChildFlag(initRequest.context, it)
        }
        privacy.getSubjectToGDPR(33)?.let {
            Monetrix.setGDPRFlag(initRequest.context, it)
        }
        privacy.getDoNotSell()?.let {
            Monetrix.setCCPAFlag(initRequest.context, !it)
        }
    }

    override fun onInitSuccess() {
        initRequest.onSuccess()
    }

    override fun onInitFail(code: Int, msg: String) {
        // Only the message is kept; the SDK error code is dropped.
        initRequest.onFailure(AdError2(msg))
    }

    override fun loadAd(request: MediationBannerAdRequest): MediationAdLoader? {
        // Size type 3 goes to the base class, and every other banner loads through Monetrix.
        if (request.sizeType == 3) {
            return super.loadAd(request)
        }
        val loadCallback = MonetrixBidLoader(request)
        val adLoad = BannerAdLoad.Builder()
            .withPlacementId(request.unitId)
            .build()

        val adLoader = BannerAdLoader.Builder()
            .withAdLoadCallback(loadCallback)
            .build()
        // The load starts before this method returns, so results may reach loadCallback at any
        // time after this call.
        adLoader.loadAd(adLoad)
        return loadCallback
    }

    override fun loadAd(request: MediationInterstitialAdRequest): MediationAdLoader {
        val loadCallback = MonetrixBidLoader(request)
        val adLoad = InstlAdLoad.Builder()
            .withPlacementId(request.unitId)
            .build()

        val adLoader = InstlAdLoader.Builder()
            .withAdLoadCallback(loadCallback)
            .build()
        adLoader.loadAd(adLoad)
        return loadCallback
    }

    override fun loadAd(request: MediationRewardedAdRequest): MediationAdLoader {
        val loadCallback = MonetrixBidLoader(request)
        val adLoad = RwdAdLoad.Builder()
            .withPlacementId(request.unitId)
            .build()

        val adLoader = RwdAdLoader.Builder()
            .withAdLoadCallback(loadCallback)
            .build()
        adLoader.loadAd(adLoad)
        return loadCallback
    }

    /**
     * Banner formats are checked first. Then format index 1 is handled as interstitial and 2 as
     * rewarded, and anything else goes to the base class. Each cast assumes the request object
     * also implements that request type; if it does not, a ClassCastException is thrown.
     */
    override fun fetchAdBid(request: MediationAdBidRequest): MediationAdLoader? {
        if (request.format.isBanner) {
            return loadAd(request as MediationBannerAdRequest)
        }
        return when (request.format.index) {
            1 -> loadAd(request as MediationInterstitialAdRequest)
            2 -> loadAd(request as MediationRewardedAdRequest)
            else -> super.fetchAdBid(request)
        }
    }
}
