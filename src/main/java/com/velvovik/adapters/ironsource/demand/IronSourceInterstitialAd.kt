/*
 * Loads a bidding interstitial with the ironSource ads loader from the constructor and shows it
 * through the mediation screen-ad contract. The load result reaches the pending request at most
 * once, and then the request reference is dropped. showScreen checks that an ad is loaded and
 * ready, attaches this object as the ad's listener, shows it on the listener's activity and
 * reports onAdShowed. The SDK's shown, failed, clicked and dismissed events are then passed on to
 * the inherited listener, and destroy detaches and releases the ad.
 */
package com.velvovik.adapters.ironsource.demand

import adview.AdError
import com.velvovik.adapters.ironsource.IronSourceAdMapper
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ironsourceads.interstitial.InterstitialAd
import com.unity3d.ironsourceads.interstitial.InterstitialAdListener
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoaderListener
import com.unity3d.ironsourceads.interstitial.InterstitialAdRequest

class IronSourceInterstitialAd(
    request: MediationScreenAdRequest,
    bidResponse: String
) : MediationAdBase(), MediationScreenAd, MediationAdLoader,
    InterstitialAdLoaderListener, InterstitialAdListener {

    /**
     * Cleared on the first load callback, so success or failure reaches the request at most once.
     */
    private var interstitialRequest: MediationScreenAdRequest? = request
    private var interstitialAd: InterstitialAd? = null

    init {
        InterstitialAdLoader.loadAd(
            InterstitialAdRequest.Builder(request.unitId, bidResponse).build(),
            this
        )
    }

    override fun destroy() {
        super.destroy()
        // Clearing the field first makes a later showScreen report NOT_READY; a repeated destroy
        // is a no-op.
        interstitialAd?.let {
            interstitialAd = null
            it.setListener(null)
            it.destroy()
        }
    }

    override fun onInterstitialAdLoaded(interstitialAd: InterstitialAd) {
        this.interstitialAd = interstitialAd
        creativeId = interstitialAd.adInfo.adId
        interstitialRequest?.onScreenAdLoaded(this)
        interstitialRequest = null
    }

    override fun onInterstitialAdLoadFailed(error: IronSourceError) {
        interstitialRequest?.onFailure(IronSourceAdMapper.createAdError(error.errorCode, error.errorMessage))
        interstitialRequest = null
    }

    override fun onInterstitialAdShown(interstitialAd: InterstitialAd) {
        listener?.onAdImpression(this)
    }

    override fun onInterstitialAdFailedToShow(interstitialAd: InterstitialAd, error: IronSourceError) {
        listener?.onAdFailedToShow(this, IronSourceAdMapper.createAdError(error.errorCode, error.errorMessage))
    }

    override fun onInterstitialAdClicked(interstitialAd: InterstitialAd) {
        listener?.onAdClicked(this)
    }

    override fun onInterstitialAdDismissed(interstitialAd: InterstitialAd) {
        listener?.onAdDismissed(this)
    }

    override fun showScreen(listener: MediationAdListener) {
        val ad = this.interstitialAd
        if (ad == null || !ad.isReadyToShow) {
            listener.onAdFailedToShow(this, AdError.NOT_READY)
            return
        }
        // When no activity is found the method returns with no callback, so the caller gets
        // neither onAdShowed nor a failure.
        val context = listener.findActivity() ?: return
        // The ad listener is attached only here, so impression, click and dismiss events are
        // relayed only for ads that reached this point.
        ad.setListener(this)
        ad.show(context)
        // Reported right after show is requested, before the SDK's own shown event triggers
        // onAdImpression.
        listener.onAdShowed(this)
    }
}
