package com.velvovik.mediation.core

/**
 * A request for a network's bid: answered with the bid ([onBidReady]) or an error.
 */
interface MediationAdBidRequest : MediationBannerAdRequest, MediationScreenAdRequest {
    fun onBidReady(bid: MediationAdBid)
}
