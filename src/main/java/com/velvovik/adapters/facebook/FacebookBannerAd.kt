/*
 * Wraps a Facebook Audience Network banner as a mediation banner ad. The constructor sizes the
 * AdView and starts loading it at once with the request's bid response, so there is no separate
 * load call. The SDK then reports the outcome through the listener callbacks here. The load result
 * goes to the request once and the request is then cleared, while impressions and clicks go to the
 * inherited listener.
 */
package com.velvovik.adapters.facebook

import android.view.View
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

internal class FacebookBannerAd(
    request: MediationBannerAdRequest,
    fbSize: AdSize
) : MediationAdBase(), AdListener, MediationBannerAd, MediationAdLoader {

    /**
     * Held only until the load outcome is reported; onError or onAdLoaded sets it to null, so a
     * second callback finds null and does nothing.
     */
    private var request: MediationBannerAdRequest? = request

    private val adView: AdView

    init {
        val params = request.createLayoutParams()
        // The height comes from the mediation ad size, resolved in the request's context, while
        // the width stays as createLayoutParams set it.
        params.height = request.adSize.getHeight(request.context)
        adView = AdView(request.context, request.unitId, fbSize)
        adView.layoutParams = params
        FacebookUtils.applyExtraHints(adView, request)
        // Loading begins while the object is still being constructed, and the bid response from
        // the request is passed to the SDK.
        adView.loadAd(
            adView.buildLoadAdConfig()
                .withAdListener(this)
                .withBid(request.bidResponse)
                .build()
        )
    }

    /**
     * Returns the AdView built in init on every call; neither argument is used.
     */
    override fun createView(
        request: MediationBannerAdRequest,
        listener: MediationAdListener
    ): View = adView

    override fun destroy() {
        super.destroy()
        adView.destroy()
    }

    override fun onError(ad: Ad, adError: AdError) {
        request?.onFailure(FacebookUtils.toMediationError(adError))
        request = null
    }

    override fun onAdLoaded(ad: Ad) {
        request?.onBannerAdLoaded(this)
        request = null
    }

    /**
     * Impressions and clicks go to listener and are dropped while it returns null.
     */
    override fun onLoggingImpression(ad: Ad) {
        listener?.onAdImpression(this)
    }

    override fun onAdClicked(ad: Ad) {
        listener?.onAdClicked(this)
    }
}
