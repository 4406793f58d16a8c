package com.velvovik.mediation.core

import com.velvovik.mediation.CasNativeAd

/**
 * A request for a native ad, whose assets the app lays out itself.
 */
interface MediationNativeAdRequest : MediationAdUnitRequest {
    fun onNativeAdLoaded(ad: CasNativeAd) = onAdLoaded(ad)
}
