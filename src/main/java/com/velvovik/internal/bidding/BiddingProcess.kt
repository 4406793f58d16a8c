/*
 * Runs one bidding round for a group of bid units inside an auction controller, then hands control
 * to the waterfall once the round settles. run starts or reuses a bid for each unit, and each unit
 * reports back through onTaskReady by way of the weak owner link set in init. When no unit is left
 * in state 10, the auction floor is raised and startWaterfallRequest is called. After a winner is
 * chosen, selectWinner sends loss notices to the other live bids, and broadcastWin sends one to
 * every unit.
 */
package com.velvovik.internal.bidding

import android.util.Log
import com.velvovik.internal.mediation.AdLoadController
import com.velvovik.internal.mediation.BidTask
import com.velvovik.internal.mediation.UnitHandler
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.sdk.base.MainExecutor
import java.lang.ref.WeakReference
import java.util.UUID

internal class BiddingProcess(
    @JvmField val units: Array<MediationBidAd>,
    @JvmField var priority: Int
) : UnitHandler, Runnable {

    @JvmField
    var requesting = false

    @JvmField
    var auction: AdLoadController? = null

    /**
     * A weak reference lets units report back to this process without holding it in memory.
     */
    init {
        for (unit in units) {
            unit.handlerRef.owner = WeakReference(this)
        }
    }

    override val unitCount: Int
        get() = units.size

    override fun getUnit(index: Int): BidTask = units[index]

    override val logTag: String
        get() = "${auction?.logTag ?: "Unlinked"} > Bidding"

    /**
     * Idle means run is not in the middle of its loop and no unit is in state 10, the value that
     * requestBid sets while a bid is pending.
     */
    fun isIdle(): Boolean {
        if (requesting) return false

        for (unit in units)
            if (unit.state == 10)
                return false

        return true
    }

    override fun onTaskReady(task: BidTask, priority: Boolean) {
        val auction = auction ?: return

        auction.notifyEventHandler(task, this)
        auction.applyFloor(task.request.costPerMille)
        // Only the last pending unit to finish starts the waterfall, and the post defers that step
        // to the main executor.
        if (isIdle()) {
            MainExecutor.post(Runnable { finishTask(auction, task) })
        }
    }

    override fun run() {
        val auction = auction ?: return
        val request = auction.request
        // Every skip path clears requesting and goes straight to the waterfall, so a skipped round
        // never holds up the auction.
        if (request == null) {
            MediationLog.log(this, "Skipped with no load params", Log.DEBUG)
            requesting = false
            auction.startWaterfallRequest()
            return
        }
        if (units.isEmpty()) {
            MediationLog.log(this, "Skip empty request", Log.VERBOSE)
            requesting = false
            auction.startWaterfallRequest()
            return
        }
        if (priority != auction.priority) {
            MediationLog.log(this, "Skip low priority request", Log.VERBOSE)
            requesting = false
            auction.startWaterfallRequest()
            return
        }

        if (request is MediationBannerAdRequest
            && request.bannerSizeType == 3) {
            MediationLog.log(this, "Skipped with no support THIN size banner", Log.DEBUG)
            requesting = false
            auction.startWaterfallRequest()
            return
        }

        // A postponed round returns without clearing requesting and without starting the
        // waterfall. A request whose unit id is Core is never postponed here.
        if (request.unitId != "Core" && AdServices.shouldPostpone(this)) {
            MediationLog.log(this, "Flow was postponed", Log.VERBOSE)
            return
        }

        val auctionId = UUID.randomUUID().toString()

        for (unit in units) {
            if (unit.isCompleted()) continue

            // A still-usable cached bid is reused when the request accepts it, for example when
            // the ad size is unchanged. Otherwise the bid is cleared and a fresh one is requested.
            if (unit.checkExpired()) {
                if (request.isRequestAllowed(unit.request)) {
                    unit.ad?.let { bid ->
                        if (MediationLog.isLoggable(unit, Log.DEBUG)) {
                            MediationLog.log(unit, "${bid.sourceName}: " +
                                    "Cached Bid \$${AdServices.priceFormat.format(unit.request.costPerMille)}",
                                Log.DEBUG
                            )
                        }
                    }
                    auction.notifyEventHandler(unit, this)
                    auction.applyFloor(unit.request.costPerMille)
                    continue
                }
                MediationLog.log(unit, "The ad will be destroyed due to a change in the " +
                        "requested ad size.", Log.DEBUG)
                unit.clearBid()
            }
            // The current auction floor becomes the price of the new bid request.
            unit.requestBid(request, auctionId, auction.floor)
            auction.notifyEventHandler(unit, this)
        }
        requesting = false
        // If every unit reused a cached bid, nothing is pending, so the waterfall starts here
        // instead of from onTaskReady.
        if (isIdle()) {
            auction.startWaterfallRequest()
        }
    }

    /**
     * Ties go to the later unit, because the current winner is kept only when it is strictly
     * higher. For prices 1.0, 2.0 and 2.0, the third unit wins.
     */
    fun getWinner(): BidTask? {
        var winner: MediationBidAd? = null
        for (unit in units) {
            if (unit.checkExpired()) {
                if (winner == null || !(winner.request.costPerMille > unit.request.costPerMille)) {
                    winner = unit
                }
            }
        }
        return winner
    }

    override fun selectWinner(winner: BidTask, loser: BidTask?) {
        val winner2 = winner as MediationBidAd
        // With no loser, the clearing price starts at 0.0 with source 33. Any other live bid with
        // a higher price replaces both values: a loser at 1.5 and another unit at 1.8 give 1.8 and
        // that unit's source.
        var losePrice = loser?.request?.costPerMille ?: 0.0
        var sourceID = loser?.ad?.sourceId ?: 33
        for (unit in units) {
            if (unit !== winner && unit.checkExpired()) {
                val cpm = unit.request.costPerMille
                if (losePrice < cpm) {
                    losePrice = cpm
                    sourceID = unit.sourceId
                }
                unit.notifyLoss(102, winner2.request.costPerMille, winner2.sourceId)
            }
        }
        winner2.lossReason = sourceID
        winner2.clearingPrice = losePrice
    }

    override fun broadcastWin(winner: BidTask) {
        // Every unit, the winner included, receives code 103 along with the winning price and
        // source.
        val clearingPrice = winner.request.costPerMille
        val sourceID = winner.sourceId
        for (unit in units) {
            unit.notifyLoss(103, clearingPrice, sourceID)
        }
    }

    companion object {
        @JvmStatic
        fun finishTask(auction: AdLoadController, task: BidTask) {
            auction.applyFloor(task.request.costPerMille)
            auction.startWaterfallRequest()
        }
    }
}
