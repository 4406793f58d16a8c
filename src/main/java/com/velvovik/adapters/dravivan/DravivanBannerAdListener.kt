/*
 * Turns Dravivan banner callbacks into mediation calls. Load outcomes go to the nullable request,
 * which is cleared after its first answer, so a later ready or failed event is dropped. Display
 * events go to ad.listener and are skipped while it is null. SDK errors pass through mapError.
 */
package com.velvovik.adapters.dravivan

import android.view.View
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.dravivan.sdk.ad.banner.BannerAdListener
import com.dravivan.sdk.ad.utils.error.Error

class DravivanBannerAdListener(private var request: MediationBannerAdRequest?,
                              private val ad: DravivanBannerAd) : BannerAdListener() {

    // The load request is answered once and then released
    override fun onBannerAdReady(placementId: String, view: View) {
        request?.onBannerAdLoaded(ad)
        request = null
    }

    override fun onBannerAdFailed(placementId: String, error: Error) {
        request?.onFailure(mapError(error))
        request = null
    }

    /**
     * A click is reported as onAdClicked followed by onAdShowed, in that order.
     */
    override fun onBannerAdClicked(placementId: String) {
        ad.listener?.let {
            it.onAdClicked(ad)
            it.onAdShowed(ad)
        }
    }

    override fun onBannerAdShow(placementId: String) {
        ad.listener?.onAdImpression(ad)
    }

    override fun onBannerAdShowFailed(placementId: String, error: Error) {
        ad.listener?.onAdFailedToShow(ad, mapError(error))
    }

    override fun onBannerAdClosed(placementId: String) {
        ad.listener?.onAdDismissed(ad)
    }
}
