/*
 * Passes interstitial events from BaseAdapterBridge on to a MAX interstitial listener. Every call
 * is null-safe, so events that arrive before setListener or after release are dropped.
 */
package com.velvovik.adapters.applovin.core

import android.os.Bundle
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.sdk.AdFormat

internal class InterstitialAdapter(
    floor: Double
) : BaseAdapterBridge(AdFormat.INTERSTITIAL, floor) {

    private var listener: MaxInterstitialAdapterListener? = null

    override fun onAdDisplayed(ad: MediationAd) {
        listener?.onInterstitialAdDisplayed(buildCreativeBundle(ad))
    }

    override fun onAdHidden(ad: MediationAd) {
        listener?.onInterstitialAdHidden()
    }

    override fun onAdClicked(ad: MediationAd) {
        listener?.onInterstitialAdClicked()
    }

    /**
     * Display start is not forwarded; MAX is told of the display through onAdDisplayed.
     */
    override fun onAdDisplayStarted(ad: MediationAd) {
    }

    /**
     * Base cleanup runs first, then the listener is cleared so later events do nothing.
     */
    override fun release() {
        super.release()
        listener = null
    }

    override fun onLoadError(error: MaxAdapterError) {
        listener?.onInterstitialAdLoadFailed(error)
    }

    override fun onDisplayError(error: MaxAdapterError, extraInfo: Bundle?) {
        listener?.onInterstitialAdDisplayFailed(error, extraInfo)
    }

    /**
     * The base binding runs before MAX is told the ad loaded, so the ad is already attached when
     * the listener reacts.
     */
    override fun bindAd(request: MediationAdUnitRequest, ad: MediationAd) {
        super.bindAd(request, ad)
        listener?.onInterstitialAdLoaded(buildCreativeBundle(ad))
    }

    fun setListener(listener: MaxInterstitialAdapterListener?) {
        this.listener = listener
    }
}
