package com.velvovik.adapters

import adview.AdError2
import com.velvovik.adapters.ysonetwork.YsoBannerLoader
import com.velvovik.adapters.ysonetwork.YsoInitTask
import com.velvovik.adapters.ysonetwork.YsoInterstitialLoader
import com.velvovik.adapters.ysonetwork.YsoRewardedLoader
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationAdSignalRequest
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.mediation.core.MediationInitAdRequest
import com.velvovik.mediation.core.MediationInterstitialAdRequest
import com.velvovik.mediation.core.MediationRewardedAdRequest
import com.ysocorp.ysonetwork.YsoNetwork
import com.ysocorp.ysonetwork.webview.YNWebViewActivity

class YsoNetworkAdapter : MediationAdapter() {

    override fun supportBidding(): Int = 9255

    override val adapterVersion: String
        get() = "1.3.6.0"

    override fun getSDKVersion(): String = YsoNetwork.getSdkVersion()

    override val activityClass: Class<*>
        get() = YNWebViewActivity::class.java

    override fun isInitialized() = YsoNetwork.isInitialized()

    override fun initAds(request: MediationInitAdRequest) {
        try {
            YsoNetwork.initialize(request.context)
            YsoInitTask(request).run()
        } catch (e: Throwable) {
            request.onFailure(AdError2(0, e.toString()))
        }
    }

    override fun collectSignals(request: MediationAdSignalRequest) {
        request.onSuccess(YsoNetwork.getSignal() ?: "")
    }

    override fun loadAd(request: MediationBannerAdRequest): MediationAdLoader? {
        if (!validateBidResponse(request)) return null
        return YsoBannerLoader(request).apply {
            YsoNetwork.bannerLoad(unitId, request.bidResponse, this)
        }
    }

    override fun loadAd(request: MediationInterstitialAdRequest): MediationAdLoader? {
        if (!validateBidResponse(request)) return null
        return YsoInterstitialLoader(request).apply {
            YsoNetwork.interstitialLoad(unitId, request.bidResponse, this)
        }
    }

    override fun loadAd(request: MediationRewardedAdRequest): MediationAdLoader? {
        if (!validateBidResponse(request)) return null
        return YsoRewardedLoader(request).apply {
            YsoNetwork.rewardedLoad(unitId, request.bidResponse, this)
        }
    }

    private fun validateBidResponse(request: MediationAdUnitRequest): Boolean {
        val bidResponse = request.bidResponse
        return if (bidResponse == null) {
            request.onFailure(AdError2(0, "Supported requests with Bid response only"))
            false
        } else {
            true
        }
    }
}
