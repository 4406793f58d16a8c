/*
 * Starts a Google interstitial load as soon as the loader is constructed. It reports the outcome
 * to the request at most once, because whichever callback runs first clears the request.
 */
package com.velvovik.adapters.google

import com.velvovik.adapters.google.core.AdLoadTracker
import com.velvovik.adapters.google.core.AdapterRegistry
import com.velvovik.adapters.google.core.GoogleAdBridge
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class InterstitialAdLoader2(
    request: MediationScreenAdRequest
) : InterstitialAdLoadCallback(),
    AdLoadTracker,
    MediationAdLoader {

    private var request: MediationScreenAdRequest? = request
    override var pendingLoader: GoogleAdBridge? = null

    init {
        InterstitialAd.load(
            request.context,
            request.unitId,
            request.buildAdRequest(this),
            this
        )
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // A repeated load callback finds the request cleared and is ignored.
        val request = request ?: return
        this.request = null
        val loadedAd = GoogleInterstitialAd(interstitialAd)
        val info = interstitialAd.responseInfo
        // The wrapper from applyResponse is attached before the ad reaches the request, so it is
        // already in place for the first show.
        loadedAd.setWrapper(AdapterRegistry.applyResponse(loadedAd, this, info, request))
        request.onScreenAdLoaded(loadedAd)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // After a load or an earlier failure, the request is null and nothing is reported.
        this.request?.onFailure(error.toMediationError())
        this.request = null
    }
}
