/*
 * Wraps a loaded Pangle interstitial as a mediation screen ad. It forwards the ad's click, dismiss
 * and show callbacks to the mediation listener, reporting a show as an impression.
 */
package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.a_2
import com.velvovik.mediation.core.MediationScreenAd

internal class PangleInterstitialAd(
    val interstitialAd: PAGInterstitialAd
) : a_2(), MediationScreenAd, PAGInterstitialAdInteractionListener {

    override fun onAdClicked() {
        listener?.onAdClicked(this)
    }

    override fun onAdDismissed() {
        listener?.onAdDismissed(this)
    }

    override fun onAdShowed() {
        listener?.onAdImpression(this)
    }

    override fun showScreen(listener: MediationAdListener) {
        interstitialAd.setAdInteractionListener(this)
        // The wrapper is registered for callbacks just before the call, and the interstitial is
        // shown on the activity the listener's context service reports as current.
        interstitialAd.show(listener.getContextService().currentActivity())
    }

}
