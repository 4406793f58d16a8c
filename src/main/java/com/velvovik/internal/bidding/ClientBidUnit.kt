/*
 * Handles a bid obtained through an RTB adapter's client-side fetch and keeps it in a
 * BidRequestBuilder until the bid wins or loses. requestBid restarts the fetch. onBidResolved
 * settles the price, falling back to a configured price when the ad reports none, and stamps an
 * expiry five minutes ahead; checkExpired treats the bid as usable until that time. loadContent
 * turns a won bid into content for the caller's request. notifyLoss and clearBid reset the price,
 * response and expiry so the unit can bid again.
 */
package com.velvovik.internal.bidding

import adview.AdError
import android.util.Log
import com.velvovik.internal.content.BaseContentRequest
import com.velvovik.internal.content.ContentLoadException
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.mediation.MediationAdapters
import com.velvovik.internal.mediation.MediationInfoData
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.mediation.core.MediationAdContentRequest
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationAdUnitRequest
import com.velvovik.mediation.core.MediationSingleAd
import com.velvovik.sdk.base.MainExecutor

internal open class ClientBidUnit(data: MediationInfoData, request: BaseContentRequest) :
    MediationBidAd(data, BidRequestBuilder(request.format, request.casId)) {

    /**
     * Copies the parent request's unit id, mediation unit and adapter, so the builder loads
     * against the same network entry.
     */
    init {
        val builder = this.request
        builder.unitId = request.unitId
        builder.mediationUnit = request.mediationUnit
        builder.adapter = request.adapter
        builder.performLoad(request)
    }

    override fun requestBid(mainRequest: BaseContentRequest, auctionId: String, price: Double) {
        // The auction id and floor are written even when a fetch is already pending, so a repeat
        // call updates them without starting a second fetch.
        val builder = request as BidRequestBuilder
        builder.auctionId = auctionId
        builder.costPerMille = price
        builder.bidResponse = null
        if (state == 10) return

        loader = null
        ad = null
        state = 10

        request.performLoad(mainRequest)
        request.setLoadCallback(this)
        request.initializeAdapter()
    }

    /**
     * A true result means the bid is still usable: super accepts it and expiresAt is either 0 or
     * in the future. When the expiry has passed, the method fires onAdExpired, sends loss code 102
     * with price 0.0, and clears the bid.
     */
    final override fun checkExpired(): Boolean {
        if (!super.checkExpired()) return false
        val expiresAt = expiresAt
        if (expiresAt == 0L || expiresAt > System.currentTimeMillis()) return true

        ad?.let { bid ->
            bid.listener?.onAdExpired(bid)
            if (bid is MediationAdBid) try {
                bid.notifyLoss(102, 0.0, 33)
            } catch (error: Throwable) {
                MediationLog.log(this, "Notice loss on expire ${Log.getStackTraceString(error)}", Log.ERROR)
            }
            clearBid()
        }
        return false
    }

    final override var revenuePrecision: Int
        get() = ad?.revenuePrecision ?: 0

        set(value) {
            ad?.revenuePrecision = value
        }

    final override fun clearBid() {
        request.bidResponse = null
        request.costPerMille = 0.0
        expiresAt = 0L
        super.clearBid()
    }

    /**
     * price and lossNoticeReason describe the best competitor. They replace the stored clearing
     * price and reason only when price is higher.
     */
    final override fun loadContent(request: MediationAdContentRequest, price: Double, lossNoticeReason: Int) {
        val ad = ad
        if (isInvalidated() || ad == null) {
            request.onFailed(AdError(0, "Operation Load ad Content not applied"))
            return
        }
        state = 10
        if (clearingPrice < price) {
            clearingPrice = price
            lossReason = lossNoticeReason
        }
        // With no competitor price, the clearing price falls to 80% of this bid's price: 2.5 gives
        // 2.0.
        if (clearingPrice < 0.0001) {
            clearingPrice = this.request.costPerMille * 0.8
        }
        if (MediationLog.isLoggable(this, Log.DEBUG)) {
            MediationLog.log(this, "${ad.sourceName}: Won notice \$${AdServices.priceFormat.format(this.request.costPerMille)}, " +
                    "clearing price \$${AdServices.priceFormat.format(clearingPrice)} " +
                    "from ${MediationAdapters.getNetworkById(lossReason).name}",
                Log.DEBUG
            )
        }
        expiresAt = 0L
        this.ad = null
        // A MediationSingleAd stays held in state 11 after loading. Any other ad is cleared at the
        // end so the unit can bid again.
        val immutable = ad is MediationSingleAd
        if (immutable) {
            state = 11
            this.ad = ad
        }
        val contentRequest = request as BaseContentRequest
        contentRequest.mediationUnit = data
        if (ad is MediationAdBid) {
            // The load_timeout config value is multiplied by 1000, so the default of 50 gives
            // 50000 for the content request timeout.
            val loadTimeout = data.source.config
                .getInt("load_timeout", 50) * 1000
            contentRequest.cancelTimeout()
            MainExecutor.schedule(loadTimeout, contentRequest)
            try {
                val loader = ad as? MediationAdLoader
                if (loader != null) {
                    contentRequest.getLoadCallback()?.onLoaderCreated(request, loader)
                }
                ad.loadContent(request, clearingPrice, lossReason)
            } catch (error: Throwable) {
                clearBid()
                val failure = ContentLoadException("Load ad content exception", error)
                reportFailure(failure, false)
                request.onFailed(failure)
                return
            }
        } else {
            // An ad that is not a MediationAdBid is delivered directly as the loaded ad, with no
            // timeout scheduled.
            contentRequest.onAdLoaded(ad, null)
        }
        if (!immutable) clearBid()
    }

    final override fun notifyLoss(lossCode: Int, costPerMille: Double, sourceAuctionId: Int) {
        val ad = ad as? MediationAdBid ?: return
        if (isInvalidated()) {
            MediationLog.log(this, "Operation Notice Loss not applied", Log.DEBUG)
            return
        }
        // Loss codes of 100 and above leave an unexpired cached bid in place, except for sources 8
        // and 1.
        if (lossCode >= 100 && expiresAt != 0L
            && data.source.id != 8
            && data.source.id != 1
            && expiresAt >= System.currentTimeMillis()
        ) return // Protect cached bids

        if (MediationLog.isLoggable(this, Log.DEBUG)) {
            MediationLog.log(this, "${ad.sourceName}: Loss notice reason $lossCode, " +
                    "won ${MediationAdapters.getNetworkById(sourceAuctionId).name}" +
                    ":\$${AdServices.priceFormat.format(costPerMille)}",
                Log.DEBUG
            )
        }
        try {
            ad.notifyLoss(lossCode, costPerMille, sourceAuctionId)
        } catch (error: Throwable) {
            MediationLog.log(this, "Loss notice ${Log.getStackTraceString(error)}", Log.ERROR)
        }
        clearBid()
    }

    override fun onBidResolved(request: MediationAdUnitRequest, ad: MediationAd) {
        this.request.costPerMille = ad.costPerMille
        // The fallback is the prices entry for this format at the index of the first config unit
        // with the same source and a label containing Bid. If no such entry exists, or the price
        // is still 0, the bid fails with code 9.
        if (ad.costPerMille <= 0.0) {
            // Price is not readable: use the predefined price of this source for the format
            val casId = request.getCasId()
            val mediator = AdapterRegistry.find(casId)?.mainMediator
            if (mediator != null) {
                val source = ad.sourceId
                val format = request.format
                val floor = mediator.config.units.withIndex().firstNotNullOfOrNull {
                    return@firstNotNullOfOrNull if (it.value.source.id == source
                        && it.value.label.contains("Bid")) {
                        mediator.config.prices[format.index]?.getOrNull(it.index)
                    } else null
                }
                if (floor != null) {
                    val message = "Loaded encrypted price so used predefined value $floor"
                    if (MediationLog.isLoggable(this, Log.WARN)) {
                        MediationLog.log(this, "${ad.sourceName}: $message", Log.WARN)
                    }
                    ad.costPerMille = floor.toDouble()
                    ad.revenuePrecision = 3
                    this.request.costPerMille = ad.costPerMille
                    ad.extras?.put("cas_bid_unknown", 1)
                }
            }
            if (this.request.costPerMille <= 0.0) {
                failBid(9)
                return
            }
        }
        // A stored response makes BidRequestBuilder.createLoader take the inherited load path, and
        // ads that are not bids store a placeholder so that check still passes. The 300000 ms
        // added here is the five-minute expiry.
        this.request.bidResponse = (ad as? MediationAdBid)?.bidResponse ?: "Not Used"
        expiresAt = System.currentTimeMillis() + 300_000
        super.onBidResolved(request, ad)
    }
}
