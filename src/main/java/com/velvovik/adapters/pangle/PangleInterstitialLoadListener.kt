/*
 * Turns the outcome of one Pangle interstitial load into either a mediation screen ad or a
 * failure. Both callbacks clear the request, so a later callback finds null and reports nothing
 * further.
 */
package com.velvovik.adapters.pangle

import ads.AdError
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.velvovik.mediation.core.MediationScreenAdRequest

internal class PangleInterstitialLoadListener(
    private var request: MediationScreenAdRequest?
) : PAGInterstitialAdLoadListener {

    override fun onAdLoaded(ad: PAGInterstitialAd?) {
        val request = request ?: return
        this.request = null
        // A successful callback that carries no ad is reported as no fill.
        if (ad == null) {
            request.onFailure(AdError.NO_FILL)
            return
        }
        PangleAdUtils.validateAd(request, ad)
        request.onScreenAdLoaded(PangleInterstitialAd(ad))
    }

    override fun onError(code: Int, message: String?) {
        PangleAdUtils.failLoad(request, code, message)
        request = null
    }
}
