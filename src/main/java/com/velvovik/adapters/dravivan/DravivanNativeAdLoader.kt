/*
 * Starts a native load at construction and acts as the SDK listener for both load and display
 * events. A successful load wraps the ad in DravivanNativeAd and keeps it for later callbacks. It
 * then hands the ad to the request, which is cleared so each load outcome is reported once.
 * Display failure and clicks reach the wrapped ad's mediation listener. Display and close only
 * write a debug log when debug mode is on.
 */
package com.velvovik.adapters.dravivan

import android.util.Log
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationNativeAdRequest
import com.cleversolutions.ads.android.CAS
import com.dravivan.sdk.ad.nativead.AdLoader
import com.dravivan.sdk.ad.nativead.NativeAd
import com.dravivan.sdk.ad.nativead.NativeAdListener
import com.dravivan.sdk.ad.nativead.NativeAdOptions
import com.dravivan.sdk.ad.utils.error.Error
import com.dravivan.sdk.ad.video.VideoOptions

internal class DravivanNativeAdLoader(
    request: MediationNativeAdRequest,
    localExtras: Map<String, Any>
) : MediationAdLoader, NativeAdListener() {

    private var request: MediationNativeAdRequest? = request
    private var ad: DravivanNativeAd? = null

    init {
        // The loader itself is registered as the load listener, the bid response is passed as the
        // request ID, and local extras are forwarded unchanged.
        val options = NativeAdOptions.Builder()
            .setAdChoicesPlacement(request.adChoicesPlacement())
            .setRequestId(request.bidResponse)
            .setLocalExtra(localExtras)
            .setLoadListener(this)
            .build()

        val videoOptions = VideoOptions.Builder()
            .setStartMuted(request.isStartMuted())
            .build()

        val adLoader = AdLoader.Builder(request.context, request.unitId)
            .setNativeAdOptions(options)
            .setVideoOptions(videoOptions)
            .build()

        adLoader.loadAd()
    }

    override fun onAdLoadSuccess(s: String, nativeAd: NativeAd) {
        // A success arriving after the request was cleared is ignored, so no second ad is
        // delivered.
        val pRequest = request ?: return
        pRequest.onNativeAdLoaded(DravivanNativeAd(nativeAd).also { ad = it })
        request = null
    }

    override fun onAdLoadFailed(s: String, error: Error) {
        request?.onFailure(mapError(error))
        request = null
    }

    override fun onAdDisplayed(s: String) {
        ad?.apply {
            listener?.apply {
                if (CAS.settings.debugMode) {
                    Log.println(Log.DEBUG, "CAS.AI", "$logTag: onAdDisplayed")
                }
            }
        }
    }

    override fun onAdDisplayFailed(s: String, error: Error) {
        val adError = mapError(error)
        request?.onFailure(adError)
        request = null

        ad?.listener?.apply {
            // ad is a mutable property and cannot be smart-cast, so it is read again with an elvis
            // return.
            onAdFailedToShow(ad ?: return, mapError(error))
        }
    }

    override fun onAdClicked(s: String) {
        ad?.listener?.apply {
            onAdClicked(ad ?: return)
        }
    }

    override fun onAdClosed(s: String) {
        ad?.apply {
            listener?.apply {
                if (CAS.settings.debugMode) {
                    Log.println(Log.DEBUG, "CAS.AI", "$logTag: onAdClosed")
                }
            }
        }
    }
}
