package com.velvovik.adapters

import com.velvovik.adapters.google.AppOpenAdLoader2
import com.velvovik.adapters.google.BannerAdLoader2
import com.velvovik.adapters.google.InterstitialAdLoader2
import com.velvovik.adapters.google.NativeAdLoader2
import com.velvovik.adapters.google.QueryInfoCallback
import com.velvovik.adapters.google.RewardedAdLoader2
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationAdSignalRequest
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.MediationAppOpenAdRequest
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.mediation.core.MediationInterstitialAdRequest
import com.velvovik.mediation.core.MediationNativeAdRequest
import com.velvovik.mediation.core.MediationRewardedAdRequest

/**
 * The AdMob network (AdNetwork id 0): each format loads through its Google loader, which starts
 * the load when made; a bidding signal is a Google query.
 */
class GoogleAdapter : MediationAdapter() {

    // Google Mobile Ads starts on its first load: the default init answers success, and without this every AdMob load
    // failed as not initialised.
    override fun isInitialized() = true

    override fun collectSignals(request: MediationAdSignalRequest) {
        QueryInfoCallback(request).generateQuery()
    }

    override fun loadAd(request: MediationBannerAdRequest): MediationAdLoader = BannerAdLoader2(request)

    override fun loadAd(request: MediationInterstitialAdRequest): MediationAdLoader = InterstitialAdLoader2(request)

    override fun loadAd(request: MediationRewardedAdRequest): MediationAdLoader = RewardedAdLoader2(request)

    override fun loadAd(request: MediationAppOpenAdRequest): MediationAdLoader = AppOpenAdLoader2(request)

    override fun loadAd(request: MediationNativeAdRequest): MediationAdLoader? {
        // The native loader reports through its ad listener and is not a MediationAdLoader.
        NativeAdLoader2(request)
        return null
    }
}
