/*
 * Wraps a loaded Pangle banner as a mediation banner ad. Clicks and shows go to the mediation
 * listener, the show as an impression, while dismissals are dropped. createView registers this
 * wrapper for those callbacks, then returns Pangle's banner view with layout parameters taken from
 * the request.
 */
package com.velvovik.adapters.pangle

import android.view.View
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.a_2
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationBannerAdRequest

internal class PangleBannerAd(val bannerAd: PAGBannerAd)
    : a_2(), MediationBannerAd, PAGBannerAdInteractionListener {

    override fun onAdClicked() {
        listener?.onAdClicked(this)
    }

    override fun onAdShowed() {
        listener?.onAdImpression(this)
    }

    override fun onAdDismissed() {
        // Banner dismissal is not reported
    }

    override fun createView(
        request: MediationBannerAdRequest,
        listener: MediationAdListener
    ): View {
        bannerAd.setAdInteractionListener(this)

        val bannerView = bannerAd.getBannerView()
        bannerView.layoutParams = request.createLayoutParams()
        return bannerView
    }

    override fun destroy() {
        super.destroy()
        // The base cleanup runs first, then the Pangle banner itself is destroyed.
        bannerAd.destroy()
    }

}
