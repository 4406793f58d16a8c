/*
 * Receives the Monetrix SDK's load result for one ad unit request, then either hands the ad over
 * at once or holds it as a bid for the mediation auction. For a plain request, onAdLoaded wraps
 * the ad in MonetrixAd right away at the unit's price. For a bid request, it keeps the ad and its
 * AdBid and reports itself as the bid. The mediation then calls loadContent on a win or notifyLoss
 * on a loss, and each of these releases the held ad and bid. The request field is cleared by the
 * first load or error callback, so any later callbacks find no request and do nothing.
 */
package com.velvovik.adapters.monetrix

import ads.BidCodes
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.mediation.core.MediationAdBidRequest
import com.velvovik.mediation.core.MediationAdContentRequest
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.monetrix.adsdk.api.Ad
import com.monetrix.adsdk.api.AdBid
import com.monetrix.adsdk.api.AdError
import com.monetrix.adsdk.api.AdLoadCallback
import com.monetrix.adsdk.api.banner.BannerAd

internal class MonetrixBidLoader(request: MediationAdUnitRequest?) : MediationAdBase(),
    MediationAdBid, MediationAdLoader, AdLoadCallback {

    private var request: MediationAdUnitRequest? = request
    private var loadedAd: Ad? = null
    private var bid: AdBid? = null

    override fun getBidResponse(): String {
        return "Not used"
    }

    override fun destroy() {
        super.destroy()
        loadedAd?.destroy()
        loadedAd = null
        bid = null
    }

    override fun isExpired(): Boolean {
        return super<MediationAdBase>.isExpired() || loadedAd?.hasExpired() == true
    }

    override fun onAdLoaded(ad: Ad) {
        // Clearing the request makes a repeated onAdLoaded return here instead of delivering a
        // second ad.
        val request = request ?: return
        this.request = null
        loadedAd = ad

        this.creativeId = ad.creativeId
        val bid = ad.bid
        this.bid = bid

        unitId = request.unitId
        if (ad is BannerAd) {
            val size = request.asBannerAdRequest().getAdSize()
            val adWidth = ad.width
            val adHeight = ad.height
            // A banner larger than the requested slot in either dimension is rejected; for
            // example, a 728x90 ad for a 320x50 slot fails, while a smaller one passes.
            if (adWidth > size.getWidth() || adHeight > size.getHeight()) {
                request.onFailure(
                    ads.AdError(
                        10,
                        "Loaded invalid ad size: $adWidth, $adHeight"
                    )
                )
                return
            }
        }

        // Not a bidding request: the ad is delivered right away at the unit's price
        if (request !is MediationAdBidRequest) {
            costPerMille = request.costPerMille
            revenuePrecision = 2
            // Ownership of the ad passes to the MonetrixAd built in notifyLoaded, so these fields
            // are cleared and this loader's destroy will not release the ad.
            this.loadedAd = null
            this.bid = null
            notifyLoaded(ad, request)
            return
        }

        // A bid request cannot be priced without the SDK's bid, so the load fails.
        if (bid == null) {
            request.onFailure(ads.AdError(10, "Not bid ad unit"))
            return
        }
        costPerMille = bid.biddingPrice
        revenuePrecision = 1
        // The ad and bid stay held until the auction calls loadContent or notifyLoss.
        request.onBidReady(this)
    }

    /**
     * Copies the identity and pricing set in onAdLoaded onto a fresh MonetrixAd, then routes it to
     * the banner or screen callback by the SDK ad's type.
     */
    fun notifyLoaded(ad: Ad, request: MediationAdUnitRequest) {
        val result = MonetrixAd(ad)
        result.unitId = unitId
        result.creativeId = creativeId
        result.costPerMille = costPerMille
        result.revenuePrecision = revenuePrecision
        if (ad is BannerAd) {
            request.asBannerAdRequest().onBannerAdLoaded(result)
        } else {
            request.asScreenAdRequest().onScreenAdLoaded(result)
        }
    }

    override fun onError(error: AdError) {
        // Once a load has consumed the request, later errors are dropped.
        request?.onFailure(MonetrixErrorMapper.toMediationError(error))
        this.request = null
    }

    override fun loadContent(
        request: MediationAdContentRequest,
        price: Double,
        winCode: Int,
    ) {
        val ad = loadedAd
        val bid = bid
        // The fields are cleared before the check, so a second loadContent call fails with "Ad or
        // bid not found" rather than delivering the same ad twice.
        this.bid = null
        this.loadedAd = null
        if (ad == null) {
            request.onFailure(ads.AdError("Ad or bid not found"))
        } else {
            // The win notice is sent only when a bid exists, with the mediation win code
            // translated to the network's code.
            bid?.notifyWin(price, BidCodes.toNetworkCode(winCode))
            notifyLoaded(ad, request)
        }
    }

    override fun notifyLoss(
        lossCode: Int,
        price: Double,
        reason: Int
    ) {
        val bid = bid
        if (bid != null) {
            bid.notifyLoss(price, BidCodes.toNetworkCode(reason), lossCode)
        }
        this.bid = null
        // A losing ad will never be shown, so it is destroyed here along with the bid reference.
        this.loadedAd?.destroy()
        this.loadedAd = null
    }
}
