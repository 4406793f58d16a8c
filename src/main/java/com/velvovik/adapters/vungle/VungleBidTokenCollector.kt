/*
 * Fetches a Vungle bidding token for a signal request, with itself as the SDK callback, and
 * answers the request with the token or with a code 0 error carrying the SDK's message.
 */
package com.velvovik.adapters.vungle

import adview.AdError2
import com.velvovik.mediation.core.MediationAdSignalRequest
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.VungleAds

internal class VungleBidTokenCollector(private val request: MediationAdSignalRequest) :
    BidTokenCallback {

    fun loadBidToken() {
        VungleAds.getBiddingToken(request.context, this)
    }

    override fun onBidTokenCollected(bidToken: String) {
        request.onSuccess(bidToken)
    }

    override fun onBidTokenError(errorMessage: String) {
        request.onFailure(
            AdError2(
                0,
                errorMessage
            )
        )
    }
}
