/*
 * Loads a Google app open ad as soon as it is constructed and hands the result to the stored
 * MediationScreenAdRequest, either as an AppOpenScreenAd with its bridge attached or as a mapped
 * AdError2.
 */
package com.velvovik.adapters.google

import com.velvovik.adapters.google.core.AdLoadTracker
import com.velvovik.adapters.google.core.AdapterRegistry
import com.velvovik.adapters.google.core.GoogleAdBridge
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

internal class AppOpenAdLoader2(request: MediationScreenAdRequest) : AppOpenAd.AppOpenAdLoadCallback(),
    AdLoadTracker, MediationAdLoader {

    override var pendingLoader: GoogleAdBridge? = null

    @JvmField
    var request: MediationScreenAdRequest? = null

    /**
     * The request is stored before loading starts so callbacks can find it; buildAdRequest may
     * also set pendingLoader here.
     */
    init {
        this.request = request
        AppOpenAd.load(
            request.context,
            request.unitId,
            request.buildAdRequest(this),
            this
        )
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        val request = request ?: return
        // Clearing request turns any later callback into a no-op.
        this.request = null
        val adCAS = AppOpenScreenAd(ad)
        adCAS.setWrapper(AdapterRegistry.applyResponse(adCAS, this, ad.responseInfo, request))
        request.onScreenAdLoaded(adCAS)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        request?.onFailure(error.toMediationError())
        request = null
    }
}
