package com.velvovik.mediation.core

import adview.AdError2
import com.velvovik.mediation.api.MediationAdLoadCallback
import com.velvovik.sdk.AdFormat

/**
 * A request for one ad of one format from one network: the adapter answers it with an ad
 * ([onAdLoaded]) or with an error ([onFailure]).
 */
interface MediationAdUnitRequest : MediationAdSignalRequest {
    override var unitId: String

    override var format: AdFormat

    /** The name of the network or unit the request goes to. */
    val sourceName: String

    /** The bid price or floor of this unit. */
    var costPerMille: Double

    /** The ad markup of a won bid; null for a waterfall unit. */
    var bidResponse: String?

    fun getPlacement(): String?

    fun onFailed(error: AdError2)

    override fun onFailure(error: AdError2) = onFailed(error)

    /** Hands a loaded ad to the waiting callback. */
    fun onAdLoaded(ad: MediationAd, request: MediationAdUnitRequest?)

    fun onAdLoaded(ad: MediationAd) = onAdLoaded(ad, null)

    /** Starts the load with the adapter's loader, once its network is initialised. */
    fun startLoad()

    fun loadWithCallback(callback: MediationAdLoadCallback)

    fun setSourceId(sourceId: Int)

    fun asBannerAdRequest(): MediationBannerAdRequest

    fun asNativeAdRequest(): MediationNativeAdRequest

    fun asScreenAdRequest(): MediationScreenAdRequest
}

/** A request whose unit can be changed before it loads. */
interface MediationMutableAdUnitRequest : MediationAdUnitRequest

/** The request a won bid loads its content with. */
interface MediationAdContentRequest : MediationAdUnitRequest
