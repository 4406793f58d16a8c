/*
 * Loads a Google rewarded ad when constructed and reports a RewardedScreenAd with its bridge, or a
 * mapped AdError2, to the stored request; only the first callback reaches it.
 */
package com.velvovik.adapters.google

import com.velvovik.adapters.google.core.AdLoadTracker
import com.velvovik.adapters.google.core.AdapterRegistry
import com.velvovik.adapters.google.core.GoogleAdBridge
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

internal class RewardedAdLoader2(request: MediationScreenAdRequest) : RewardedAdLoadCallback(),
    AdLoadTracker, MediationAdLoader {

    override var pendingLoader: GoogleAdBridge? = null

    @JvmField
    var request: MediationScreenAdRequest? = null

    /**
     * The request is stored before loading so callbacks can find it; buildAdRequest may set
     * pendingLoader here.
     */
    init {
        this.request = request
        RewardedAd.load(
            request.context,
            request.unitId,
            request.buildAdRequest(this),
            this
        )
    }

    override fun onAdLoaded(ad: RewardedAd) {
        val request = request ?: return
        this.request = null
        val adCAS = RewardedScreenAd(ad)
        // The bridge is attached before the request learns of the ad, so it is present when the ad
        // is shown.
        adCAS.setWrapper(AdapterRegistry.applyResponse(adCAS, this, ad.responseInfo, request))
        request.onScreenAdLoaded(adCAS)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        request?.onFailure(error.toMediationError())
        request = null
    }
}
