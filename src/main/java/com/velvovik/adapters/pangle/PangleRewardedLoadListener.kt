/*
 * Turns the outcome of one Pangle rewarded load into either a PangleRewardedAd or a failure. Both
 * callbacks clear the request, so a later callback finds null and nothing is reported twice.
 */
package com.velvovik.adapters.pangle

import ads.AdError
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import com.velvovik.mediation.core.MediationScreenAdRequest

internal class PangleRewardedLoadListener(
    private var request: MediationScreenAdRequest?
) : PAGRewardedAdLoadListener {

    override fun onAdLoaded(ad: PAGRewardedAd?) {
        val request = request ?: return
        this.request = null
        // A successful callback that carries no ad is reported as no fill.
        if (ad == null) {
            request.onFailure(AdError.NO_FILL)
            return
        }
        PangleAdUtils.validateAd(request, ad)
        request.onScreenAdLoaded(PangleRewardedAd(ad))
    }

    override fun onError(code: Int, message: String?) {
        PangleAdUtils.failLoad(request, code, message)
        request = null
    }
}
