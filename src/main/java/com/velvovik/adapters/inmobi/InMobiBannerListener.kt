/*
 * Routes InMobi banner callbacks either to the pending request or to the current ad's listener.
 * Load results go to the request: success wraps the banner in a BannerScreenAd and hands it to the
 * request. Display, click, impression and dismiss go to the ad's listener. The request is answered
 * once and then cleared, so later load results for it are ignored.
 */
package com.velvovik.adapters.inmobi

import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener

internal class InMobiBannerListener : BannerAdEventListener() {

    private var ad: MediationAd? = null
    private var request: MediationBannerAdRequest? = null
    

    fun setAd(ad: MediationAd?) {
        this.ad = ad
    }

    fun setRequest(request: MediationBannerAdRequest?) {
        this.request = request
    }
    
    override fun onAdLoadSucceeded(banner: InMobiBanner, info: AdMetaInfo) {
        // With no pending request, for example one already answered or failed, a load success is
        // ignored.
        val request = request ?: return
        this.request = null
        // The BannerScreenAd replaces the ad set by InMobiBannerAd, so later display, click and
        // impression events go to its listener.
        val ad = BannerScreenAd(banner)
        InMobiHelper.applyAdInfo(info, ad, request)
        this.ad = ad
        request.onBannerAdLoaded(ad)
    }

    override fun onAdLoadFailed(banner: InMobiBanner, status: InMobiAdRequestStatus) {
        // A load failure is handled exactly like a fetch failure.
        onAdFetchFailed(banner, status)
    }

    override fun onAdDisplayed(banner: InMobiBanner) {
        // Forwarded only when both the ad and its listener are non-null.
        ad?.listener?.onAdOpened(ad ?: return)
    }

    override fun onAdFetchSuccessful(banner: InMobiBanner, info: AdMetaInfo) {
        // When InMobiHelper.applyBid returns true, the request and ad are cleared, so a later load
        // success returns early.
        if (InMobiHelper.applyBid(info, ad, request)) {
            this.request = null
            ad = null
        }
    }

    override fun onAdFetchFailed(banner: InMobiBanner, status: InMobiAdRequestStatus) {
        // The failure reaches the request at most once; afterwards both fields are null and later
        // ad events are dropped.
        request?.onFailure(InMobiHelper.toAdError(status))
        request = null
        ad = null

    }

    override fun onAdClicked(banner: InMobiBanner, params: MutableMap<Any, Any>) {
        ad?.listener?.onAdClicked(ad ?: return)
    }

    override fun onAdImpression(banner: InMobiBanner) {
        ad?.listener?.onAdImpression(ad ?: return)
    }

    override fun onAdDismissed(banner: InMobiBanner) {
        ad?.listener?.onAdDismissed(ad ?: return)
    }
}
