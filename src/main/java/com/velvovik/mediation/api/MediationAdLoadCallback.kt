package com.velvovik.mediation.api

import adview.AdError2
import com.velvovik.mediation.DebugUnit
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationAdUnitRequest

/**
 * Who waits for a unit request's answer.
 */
interface MediationAdLoadCallback : DebugUnit {
    fun onAdLoaded(unitRequest: MediationAdUnitRequest, ad: MediationAd)

    fun onAdFailedToLoad(unitRequest: MediationAdUnitRequest, error: AdError2)

    /** The adapter made [loader] for the request (null when it made none). */
    fun onLoaderCreated(request: MediationAdUnitRequest, loader: MediationAdLoader?) {}
}
