/*
 * Turns a banner-style request into the driver of a bid fetch. Until a bid response is stored,
 * loading goes through an RTB adapter's fetchAdBid, and after that through the inherited loader
 * path. Loaded screen ads and ready bids both report through onAdLoaded with no extra data, and
 * targeting always comes from AdServices.
 */
package com.velvovik.internal.bidding

import adview.AdError
import com.velvovik.internal.content.banner.BannerAdRequest2
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.MediationTargeting
import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.mediation.core.MediationAdBidRequest
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.MediationAppOpenAdRequest
import com.velvovik.mediation.core.MediationInterstitialAdRequest
import com.velvovik.mediation.core.MediationRewardedAdRequest
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.mediation.core.RtbAdapter
import com.velvovik.sdk.AdFormat

internal class BidRequestBuilder(format: AdFormat, casId: String) :
    BannerAdRequest2(format, casId), MediationAdBidRequest, MediationAppOpenAdRequest,
    MediationInterstitialAdRequest, MediationRewardedAdRequest {

    /**
     * ClientBidUnit.requestBid sets this to the id that all units of one BiddingProcess run share.
     */
    var auctionId = ""

    override fun createLoader(adapter: MediationAdapter): MediationAdLoader? {
        // A stored bid response means a bid was already resolved, so the inherited path loads the
        // content. Without one, the adapter must be an RTB adapter with client RTB still enabled,
        // or the request fails and no loader is returned.
        if (bidResponse != null) {
            return super.createLoader(adapter)
        }
        if (adapter !is RtbAdapter) {
            onFailed(AdError("Fetch ad bid failed for not RTB adapter"))
            return null
        }
        if (adapter.isClientRtbDisabled) {
            onFailed(AdError("Client RTB disabled"))
            return null
        }

        return adapter.fetchAdBid(this)
    }

    override fun onScreenAdLoaded(ad: MediationScreenAd) {
        onAdLoaded(ad, null)
    }

    /**
     * Bids and screen ads take the same success path, so the load callback receives either one as
     * the loaded ad.
     */
    override fun onBidReady(bid: MediationAdBid) {
        onAdLoaded(bid, null)
    }

    override fun getTargeting(): MediationTargeting {
        return AdServices.targeting
    }
}
