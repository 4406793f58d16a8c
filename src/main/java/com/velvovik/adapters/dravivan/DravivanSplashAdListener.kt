package com.velvovik.adapters.dravivan

import com.velvovik.mediation.core.MediationScreenAdRequest
import com.dravivan.sdk.ad.splash.SplashAdListener
import com.dravivan.sdk.ad.utils.error.Error

/**
 * Forwards Dravivan splash callbacks. The first load success or failure answers the nullable
 * request, which is then cleared, so repeats are dropped. Display, click, close and
 * display-failure events go to ad.listener and are skipped while it is null. Errors are converted
 * with mapError, and every placement id is ignored.
 */
class DravivanSplashAdListener(private var request: MediationScreenAdRequest?,
                              private val ad: DravivanSplashAd) : SplashAdListener() {

    // The load request is answered once and then released
    override fun onAdLoadSuccess(placementId: String) {
        request?.onScreenAdLoaded(ad)
        request = null
    }

    override fun onAdLoadFailed(placementId: String, error: Error) {
        request?.onFailure(mapError(error))
        request = null
    }

    override fun onAdDisplayed(placementId: String) {
         ad.listener?.onAdImpression(ad)
    }

    override fun onAdClicked(placementId: String) {
         ad.listener?.onAdClicked(ad)
    }

    override fun onAdClosed(placementId: String) {
         ad.listener?.onAdDismissed(ad)
    }

    override fun onAdDisplayFailed(placementId: String, error: Error) {
         ad.listener?.onAdFailedToShow(ad, mapError(error))
    }
}
