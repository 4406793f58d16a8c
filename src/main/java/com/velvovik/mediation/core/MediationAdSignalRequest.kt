package com.velvovik.mediation.core

import adview.AdError2
import com.velvovik.sdk.AdFormat

/**
 * A request to a network for its bidding signal (token) for one ad unit; answered once, by
 * [onSuccess] with the signal or by [onFailure].
 */
interface MediationAdSignalRequest : MediationAdRequest {
    val unitId: String

    val format: AdFormat

    fun onSuccess(signal: String)

    fun onFailure(error: AdError2)
}
