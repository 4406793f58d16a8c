/*
 * Translates Monetrix SDK error codes into mediation errors, carrying the SDK message along where
 * a new error is built.
 */
package com.velvovik.adapters.monetrix

import com.monetrix.adsdk.api.AdError

internal object MonetrixErrorMapper {

    // Maps Monetrix SDK error codes to mediation errors
    fun toMediationError(error: AdError): ads.AdError {
        return when (error.code) {
            100,
            101,
            102,
            104,
            105,
            700,
            704,
            705,
            709 -> ads.AdError(10, error.message)

            800 -> ads.AdError.NOT_READY

            708 -> ads.AdError.NO_FILL

            703 -> ads.AdError(2, error.message)

            else -> ads.AdError(error.message)
        }
    }
}
