/*
 * Typed requests for full-screen ads; each subtype picks its own MediationAdapter.loadAd overload.
 */
package com.velvovik.mediation.core

/**
 * A request for a full-screen ad.
 */
interface MediationScreenAdRequest : MediationAdUnitRequest {
    /**
     * Goes through onAdLoaded(ad), which passes a null request to the two-argument onAdLoaded.
     */
    fun onScreenAdLoaded(ad: MediationScreenAd) = onAdLoaded(ad)
}

interface MediationInterstitialAdRequest : MediationScreenAdRequest

interface MediationRewardedAdRequest : MediationScreenAdRequest

interface MediationAppOpenAdRequest : MediationScreenAdRequest
