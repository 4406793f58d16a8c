/*
 * Adapts a Facebook Audience Network interstitial to the mediation screen-ad contract.
 * Construction applies extra hints and starts a bid load immediately. The request gets at most one
 * load result, success or failure, and is then cleared. Showing is a separate later step through
 * showScreen, which first checks whether the SDK has invalidated the ad. Display, dismissal,
 * impression and click events flow to the inherited listener.
 */
package com.velvovik.adapters.facebook

import adview.AdError2
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

internal class FacebookInterstitialAd(request: MediationScreenAdRequest) : MediationAdBase(),
    MediationScreenAd, MediationAdLoader, InterstitialAdListener {

    val interstitialAd = InterstitialAd(request.context, request.unitId)

    /**
     * Set to null after the first load callback, so the request receives at most one result.
     */
    private var request: MediationScreenAdRequest? = request

    init {
        FacebookUtils.applyExtraHints(interstitialAd, request)
        interstitialAd.loadAd(
            interstitialAd.buildLoadAdConfig()
                .withAdListener(this)
                .withBid(request.bidResponse)
                .build()
        )
    }

    override fun showScreen(listener: MediationAdListener) {
        // An ad the SDK has invalidated is never shown; the failure goes to the listener argument,
        // whereas display events below use the inherited listener property.
        if (interstitialAd.isAdInvalidated) {
            listener.onAdFailedToShow(this, AdError2.EXPIRED)
        } else {
            interstitialAd.show()
        }
    }

    override fun destroy() {
        // Base cleanup runs first, then the SDK ad is released.
        super.destroy()
        interstitialAd.destroy()
    }

    /**
     * Display-time events go to listener rather than the load request, and they are dropped
     * while it returns null.
     */
    override fun onInterstitialDisplayed(ad: Ad) {
        listener?.onAdShowed(this)
    }

    override fun onInterstitialDismissed(ad: Ad) {
        listener?.onAdDismissed(this)
    }

    override fun onError(ad: Ad, adError: AdError) {
        request?.onFailure(FacebookUtils.toMediationError(adError))
        request = null
    }

    override fun onAdLoaded(ad: Ad) {
        request?.onScreenAdLoaded(this)
        request = null
    }

    override fun onLoggingImpression(ad: Ad) {
        listener?.onAdImpression(this)
    }

    override fun onAdClicked(ad: Ad) {
        listener?.onAdClicked(this)
    }
}
