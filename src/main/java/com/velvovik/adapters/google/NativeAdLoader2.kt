/*
 * Builds and starts a Google native ad load in the constructor, then turns the result into a
 * GoogleNativeAd for the request. Failures and clicks go through GoogleAdLoaderBase, which is
 * registered as the ad listener.
 */
package com.velvovik.adapters.google

import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.mediation.core.MediationNativeAdRequest
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

internal class NativeAdLoader2(
    request: MediationNativeAdRequest
) : GoogleAdLoaderBase(request), NativeAd.OnNativeAdLoadedListener {

    init {
        val optionsBuilder = NativeAdOptions.Builder()
        val videoOptions = VideoOptions.Builder()
        optionsBuilder.setAdChoicesPlacement(request.adChoicesPlacement())
        videoOptions.setStartMuted(request.isStartMuted())
        if (request is MediationBannerAdRequest) {
            // Multiple images are requested only for banner-style requests whose sizeType is 2.
            optionsBuilder.setRequestMultipleImages(request.sizeType == 2)
        }
        AdLoader.Builder(request.context, request.unitId)
            .withNativeAdOptions(optionsBuilder.setVideoOptions(videoOptions.build()).build())
            .forNativeAd(this)
            .withAdListener(this)
            .build()
            .loadAd(request.buildAdRequest(this))
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val request = request?.asNativeAdRequest() ?: return
        val ad = GoogleNativeAd(nativeAd)
        bindAd(ad, nativeAd.responseInfo)
        // This must follow bindAd, which fills in the wrapper passed here.
        ad.attachWrapper(wrapper)
        // Paid events from the native ad are reported to the loaded ad through the base class.
        nativeAd.setOnPaidEventListener(this)
        request.onNativeAdLoaded(ad)
    }
}
