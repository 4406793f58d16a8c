/*
 * Turns InMobi interstitial callbacks into mediation events, keeping the pending request and the
 * current ad. A successful fetch may report a bid. A successful load builds an
 * InterstitialScreenAd and hands it to the request. Display, click, dismiss, impression and reward
 * callbacks are forwarded to the current ad's listener. The request is cleared after each outcome
 * so it is answered only once.
 */
package com.velvovik.adapters.inmobi

import adview.AdError2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener

class InterstitialEventListener : InterstitialAdEventListener() {

    private var ad: MediationAd? = null
    private var screenRequest: MediationScreenAdRequest? = null

    fun setRequest(request: MediationScreenAdRequest?) {
        screenRequest = request
    }

    fun setAd(ad: MediationAd?) {
        this.ad = ad
    }

    override fun onAdFetchSuccessful(inMobiInterstitial: InMobiInterstitial, info: AdMetaInfo) {
        // Once a bid is reported, both fields are dropped and callbacks stay silent until a new
        // request is set. When no bid applies, the request is kept for onAdLoadSucceeded.
        if (InMobiHelper.applyBid(info, ad, screenRequest)) {
            screenRequest = null
            ad = null
        }
    }

    override fun onAdFetchFailed(inMobiInterstitial: InMobiInterstitial, status: InMobiAdRequestStatus) {
        // Failure is reported only while a request is pending, and the state is reset either way.
        screenRequest?.onFailure(InMobiHelper.toAdError(status))
        screenRequest = null
        ad = null
    }

    override fun onAdLoadSucceeded(inMobiInterstitial: InMobiInterstitial, info: AdMetaInfo) {
        // A load with no pending request is ignored. The request is cleared before the callback so
        // that it cannot be answered twice.
        val request = screenRequest ?: return
        screenRequest = null

        val ad = InterstitialScreenAd(inMobiInterstitial)
        InMobiHelper.applyAdInfo(info, ad, request)
        // The new screen ad replaces the stored ad so that later display events reach its
        // listener.
        this.ad = ad
        request.onScreenAdLoaded(ad)
    }

    override fun onAdLoadFailed(inMobiInterstitial: InMobiInterstitial, status: InMobiAdRequestStatus) {
        // Load failures are handled the same way as fetch failures.
        onAdFetchFailed(inMobiInterstitial, status)
    }

    override fun onAdDisplayed(inMobiInterstitial: InMobiInterstitial, info: AdMetaInfo) {
        ad?.run {
            // creativeId is refreshed from the display-time metadata before onAdShowed is sent.
            creativeId = info.creativeID
            listener?.onAdShowed(this)
        }
    }

    override fun onAdDisplayFailed(inMobiInterstitial: InMobiInterstitial) {
        ad?.run {
            // The display failure is reported with code 0, since this callback carries no status.
            listener?.onAdFailedToShow(this, AdError2(0))
        }
    }

    override fun onAdDismissed(inMobiInterstitial: InMobiInterstitial) {
        ad?.run {
            listener?.onAdDismissed(this)
        }
    }

    override fun onAdClicked(inMobiInterstitial: InMobiInterstitial, params: Map<Any, Any>) {
        ad?.run {
            listener?.onAdClicked(this)
        }
    }

    override fun onAdImpression(inMobiInterstitial: InMobiInterstitial) {
        ad?.run {
            listener?.onAdImpression(this)
        }
    }

    override fun onRewardsUnlocked(inMobiInterstitial: InMobiInterstitial, map: Map<Any, Any>) {
        ad?.run {
            listener?.onUserEarnedReward(this)
        }
    }
}
