/*
 * Generates a Google bidding signal for a MediationAdSignalRequest and returns the query string or
 * a failure through the same request.
 */
package com.velvovik.adapters.google

import adview.AdError2

import com.velvovik.mediation.core.MediationAdSignalRequest
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.query.QueryInfo
import com.google.android.gms.ads.query.QueryInfoGenerationCallback

internal class QueryInfoCallback(
    @JvmField val request: MediationAdSignalRequest
) : QueryInfoGenerationCallback() {

    fun generateQuery() {
        // Banner formats are checked first; indexes 1 to 4 map to other formats, and any other
        // index fails at once with code 10 without calling generate.
        val format = if (request.format.isBanner) {
            AdFormat.BANNER
        } else when (request.format.index) {
            1 -> AdFormat.INTERSTITIAL
            2 -> AdFormat.REWARDED
            3 -> AdFormat.APP_OPEN_AD
            4 -> AdFormat.NATIVE
            else -> {
                request.onFailure(AdError2(10, "Unsupported ad format"))
                return
            }
        }
        // A null tracker makes buildAdRequest add the bidding extras and the 15-second timeout;
        // the cast expects the request to be a MediationAdUnitRequest too.
        QueryInfo.generate(request.context, format, (request as MediationAdUnitRequest).buildAdRequest(null), this)
    }

    override fun onFailure(errorMessage: String) {
        request.onFailure(AdError2(0, errorMessage))
    }

    override fun onSuccess(queryInfo: QueryInfo) {
        request.onSuccess(queryInfo.query)
    }
}
