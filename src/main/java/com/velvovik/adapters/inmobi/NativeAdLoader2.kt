/*
 * Loads one InMobi native ad and acts as its SDK event listener. Construction starts the load,
 * using the bid response when one is present. Success wraps the result in InMobiNativeAd and
 * passes it to the request, while failure passes a mapped error. Later impression, click and
 * full-screen callbacks go to the loaded ad's listener.
 */
package com.velvovik.adapters.inmobi

import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationNativeAdRequest
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.NativeAdEventListener

class NativeAdLoader2(request: MediationNativeAdRequest, placementId: Long) : NativeAdEventListener(), MediationAdLoader {

    var request: MediationNativeAdRequest? = request
    var nativeAd: InMobiNativeAd? = null

    val inMobiNative = InMobiNative(request.context, placementId, this)

    init {
        val nativeAd = inMobiNative
        nativeAd.extras = InMobiHelper.buildExtras(request)
        val responseData = request.bidResponse
        if (responseData != null) {
            nativeAd.load(responseData.toByteArray(Charsets.UTF_8))
        } else nativeAd.load()
    }

    override fun onAdLoadSucceeded(inMobiNative: InMobiNative, info: AdMetaInfo) {
        // The request is cleared before reporting, so a repeated success callback is dropped.
        val request = request ?: return
        this.request = null

        val ad = InMobiNativeAd(inMobiNative)
        InMobiHelper.applyAdInfo(info, ad, request)
        nativeAd = ad
        request.onNativeAdLoaded(ad)
    }

    override fun onAdLoadFailed(inMobiNative: InMobiNative, requestStatus: InMobiAdRequestStatus) {
        // Failure is reported only while a request is still pending.
        request?.onFailure(InMobiHelper.toAdError(requestStatus))
        request = null
    }

    override fun onAdImpression(inMobiNative: InMobiNative) {
        // Nothing is sent before a native ad has loaded or while that ad has no listener.
        nativeAd?.listener?.onAdImpression(nativeAd!!)
    }

    override fun onAdClicked(inMobiNative: InMobiNative) {
        nativeAd?.listener?.onAdClicked(nativeAd!!)
    }

    override fun onAdFullScreenDismissed(inMobiNative: InMobiNative) {
        nativeAd?.listener?.onAdDismissed(nativeAd!!)
    }

    override fun onAdFullScreenDisplayed(inMobiNative: InMobiNative) {
        nativeAd?.listener?.onAdShowed(nativeAd!!)
    }

}
