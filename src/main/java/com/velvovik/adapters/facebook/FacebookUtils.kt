/*
 * Shared helpers for the Facebook adapters: they translate SDK load errors into mediation errors
 * and pass an optional mediation string to the SDK as extra hints.
 */
package com.velvovik.adapters.facebook

import adview.AdError2
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.ExtraHints

internal object FacebookUtils {

    fun toMediationError(e: AdError): AdError2 {
        // Network and no-fill codes map to mediation constants, and 7001 maps to NOT_READY. 7003
        // becomes a code-10 error and any other code a code-0 error, both keeping the SDK message.
        return when (e.errorCode) {
            AdError.NETWORK_ERROR_CODE -> AdError2.NO_CONNECTION
            AdError.NO_FILL_ERROR_CODE -> AdError2.NO_FILL
            7001 -> AdError2.NOT_READY
            7003 -> AdError2(10, e.errorMessage)
            else -> AdError2(0, e.errorMessage)
        }
    }

    fun applyExtraHints(ad: Ad, request: MediationAdUnitRequest) {
        // When the request has no meta_watermark string, no hints are set on the ad.
        request.getString("meta_watermark")?.let {
            ad.setExtraHints(
                ExtraHints.Builder()
                    .mediationData(it)
                    .build()
            )
        }
    }
}
