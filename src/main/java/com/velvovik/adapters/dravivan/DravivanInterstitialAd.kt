/*
 * Wraps an interstitial SDK whose calls are keyed by unit ID as a mediation screen ad.
 * Construction registers a listener and starts the load, with or without a bid response. The
 * nested listener passes each load outcome to the request once. It passes display events to
 * whatever listener the base ad holds at that moment. showScreen checks readiness before showing.
 */
package com.velvovik.adapters.dravivan

import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.BaseMediationAd
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.dravivan.sdk.ad.interstitial.InterstitialAd
import com.dravivan.sdk.ad.interstitial.InterstitialAdListener
import com.dravivan.sdk.ad.utils.error.Error
import errors.AdError

internal class DravivanInterstitialAd(request: MediationScreenAdRequest)
    : BaseMediationAd(), MediationScreenAd, MediationAdLoader {

    /**
     * Initialized before the init block runs because init hands it to the SDK; it holds the
     * request only until the first load outcome.
     */
    private val adListener = DravivanInterstitialListener(request, this)

    init {
        InterstitialAd.setAdListener(request.unitId, adListener)
        // A null bidResponse selects the plain load; otherwise the bid response is passed along
        // for that unit.
        if (request.bidResponse == null) {
            InterstitialAd.loadAd(request.unitId)
        } else {
            InterstitialAd.loadAd(request.unitId, request.bidResponse)
        }
    }

    override fun destroy() {
        InterstitialAd.destroy(unitId)
        super.destroy()
    }

    override fun showScreen(listener: MediationAdListener) {
        if (InterstitialAd.isReady(unitId)) {
            InterstitialAd.setAdListener(unitId, this.adListener)
            InterstitialAd.showAd(unitId)
        } else {
            // When the unit is not ready, the failure goes straight to the caller's listener and
            // showAd is never called.
            listener.onAdFailedToShow(this, AdError.NOT_READY)
        }
    }

    private class DravivanInterstitialListener(
        request: MediationScreenAdRequest,
        private val ad: DravivanInterstitialAd
    ) : InterstitialAdListener() {

        /**
         * Nullable so each load outcome is reported at most once: both load callbacks clear it,
         * and later callbacks find null.
         */
        private var request: MediationScreenAdRequest? = request

        override fun onAdLoadSuccess(placementId: String) {
            request?.onScreenAdLoaded(ad)
            request = null
        }

        override fun onAdLoadFailed(placementId: String, error: Error) {
            request?.onFailure(mapError(error))
            request = null
        }

        override fun onAdDisplayed(placementId: String) {
            ad.listener?.onAdShowed(ad)
        }

        override fun onAdDisplayFailed(placementId: String, error: Error) {
            ad.listener?.onAdFailedToShow(ad, mapError(error))
        }

        override fun onAdClosed(placementId: String) {
            ad.listener?.onAdDismissed(ad)
        }

        override fun onAdClicked(placementId: String) {
            ad.listener?.onAdClicked(ad)
        }
    }
}
