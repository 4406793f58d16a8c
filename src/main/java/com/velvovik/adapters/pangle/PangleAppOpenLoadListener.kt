/*
 * Handles the result of one Pangle app-open load. The first onAdLoaded clears the stored request.
 * A null ad fails with no fill, and a real ad is validated and passed on wrapped in
 * PangleAppOpenAd. A later onAdLoaded finds no request and returns.
 */
package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener
import com.velvovik.mediation.core.MediationScreenAdRequest
import adview.AdError2

internal class PangleAppOpenLoadListener(
    private var request: MediationScreenAdRequest?
) : PAGAppOpenAdLoadListener {

    override fun onAdLoaded(ad: PAGAppOpenAd?) {
        val request = this.request ?: return
        this.request = null
        if (ad == null) {
            request.onFailure(AdError2.NO_FILL)
            return
        }
        PangleAdUtils.validateAd(request, ad)
        request.onScreenAdLoaded(PangleAppOpenAd(ad))
    }

    override fun onError(code: Int, message: String?) {
        PangleAdUtils.failLoad(request, code, message)
        request = null
    }

}
