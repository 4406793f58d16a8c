/*
 * Turns the outcome of one Pangle native load into either a PangleNativeAd or a failure. Both
 * callbacks clear the request, so a later callback finds null and nothing is reported twice.
 */
package com.velvovik.adapters.pangle

import ads.AdError
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.velvovik.mediation.core.MediationNativeAdRequest

internal class PangleNativeLoadListener(
    private var request: MediationNativeAdRequest?
) : PAGNativeAdLoadListener {

    override fun onAdLoaded(ad: PAGNativeAd?) {
        val request = request ?: return
        this.request = null
        // A successful callback that carries no ad is reported as no fill.
        if (ad == null) {
            request.onFailure(AdError.NO_FILL)
            return
        }
        PangleAdUtils.validateAd(request, ad)
        request.onNativeAdLoaded(PangleNativeAd(ad))
    }

    override fun onError(code: Int, message: String?) {
        PangleAdUtils.failLoad(request, code, message)
        request = null
    }
}
