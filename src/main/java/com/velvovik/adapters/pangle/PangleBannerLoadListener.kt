/*
 * Handles the result of one Pangle banner load. The first onAdLoaded clears the stored request. A
 * null ad fails with no fill, and a real ad is validated and passed on wrapped in PangleBannerAd.
 * A later onAdLoaded finds no request and returns.
 */
package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.velvovik.mediation.core.MediationBannerAdRequest
import adview.AdError2

internal class PangleBannerLoadListener(
    private var request: MediationBannerAdRequest?
) : PAGBannerAdLoadListener {

    override fun onAdLoaded(ad: PAGBannerAd?) {
        val request = this.request ?: return
        this.request = null
        if (ad == null) {
            request.onFailure(AdError2.NO_FILL)
            return
        }
        PangleAdUtils.validateAd(request, ad)
        request.onBannerAdLoaded(PangleBannerAd(ad))
    }

    override fun onError(code: Int, message: String?) {
        PangleAdUtils.failLoad(request, code, message)
        request = null
    }

}
