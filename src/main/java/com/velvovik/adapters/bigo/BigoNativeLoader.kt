/*
 * Starts a Bigo native load as soon as it is constructed, with itself as the load listener. The
 * base class receives the result and calls back createAd to wrap the Bigo ad, then deliverAd to
 * hand the wrapper to the native request.
 */
package com.velvovik.adapters.bigo

import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationNativeAdRequest
import org.json.JSONException
import sg.bigo.ads.api.Ad
import sg.bigo.ads.api.NativeAd
import sg.bigo.ads.api.NativeAdLoader
import sg.bigo.ads.api.NativeAdRequest

internal class BigoNativeLoader @Throws(JSONException::class) constructor(
    request: MediationNativeAdRequest
) : BigoNativeLoaderBase(request) {

    init {
        val adRequest = NativeAdRequest.Builder().withSlotId(request.unitId)
        // A bid payload is attached only when non-empty; otherwise a plain slot load is made.
        if (!request.bidResponse.isNullOrEmpty()) {
            adRequest.withBid(request.bidResponse)
        }
        // Building the ext JSON from the request can throw JSONException, which the constructor
        // declares.
        val loader = NativeAdLoader.Builder()
            .withAdLoadListener(this)
            .withExt(AdErrorMapper.createExtJson(request))
            .build()
        loader.loadAd(adRequest.build())
    }

    override fun createAd(ad: Ad) = createNativeAd(ad as NativeAd)

    override fun deliverAd(request: MediationAdUnitRequest, ad: MediationAd) {
        notifyAdLoaded(request, ad as BigoNativeAd)
    }

    fun createNativeAd(ad: NativeAd): BigoNativeAd {
        val nativeAd = BigoNativeAd(ad)
        // The wrapper becomes the interaction listener, so impressions, clicks and errors reach
        // its mediation listener.
        ad.setAdInteractionListener(nativeAd)
        return nativeAd
    }

    fun notifyAdLoaded(request: MediationAdUnitRequest, ad: BigoNativeAd) {
        // Assumes the request is a native request.
        request.asNativeAdRequest().onNativeAdLoaded(ad)
    }
}
