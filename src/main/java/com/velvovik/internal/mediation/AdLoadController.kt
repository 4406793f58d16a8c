package com.velvovik.internal.mediation

import adview.AdError2
import android.util.Log
import com.velvovik.internal.bidding.BiddingProcess
import com.velvovik.internal.bidding.MediationBidAd
import com.velvovik.internal.content.BaseContentRequest
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.MainExecutor

/**
 * The units of the configuration, in order, as one load runs them.
 */
internal class Waterfall(@JvmField val units: List<MediationUnit>) {
    /** The best loaded unit, by price. */
    fun getLoaded(): MediationUnit? = units.filter { it.loadedAd != null }.maxByOrNull { it.info.cpm }
}

/**
 * One format's load in the main adapter: first the bidding round, then the waterfall units one
 * after another down to the floor the bids set; the best ad found answers [request], or the load
 * fails with no fill.
 */
internal class AdLoadController(
    @JvmField val adapter: MainAdAdapter,
    @JvmField val format: AdFormat,
    units: List<MediationUnit>,
    bids: Array<MediationBidAd> = emptyArray()
) : MediationAdLoader, UnitHandler {

    @JvmField
    var request: BaseContentRequest? = null

    @JvmField
    var priority = 0

    /** The price a waterfall unit must beat, raised by each bid. */
    @JvmField
    var floor = 0.0

    @JvmField
    val waterfall = Waterfall(units)

    @JvmField
    val bidding = BiddingProcess(bids, 0).also { it.auction = this }

    private var next = 0

    init {
        for (unit in units) unit.handlerRef.owner = java.lang.ref.WeakReference(this)
    }

    override val logTag: String
        get() = "${format.label} > Mediation"

    override val unitCount: Int
        get() = waterfall.units.size

    override fun getUnit(index: Int): MediationUnit = waterfall.units[index]

    /** Starts a load for [request]: the bids first, then the waterfall. */
    fun start(request: BaseContentRequest) {
        this.request = request
        floor = 0.0
        next = 0
        if (bidding.units.isEmpty()) {
            startWaterfallRequest()
        } else {
            bidding.requesting = true
            MainExecutor.execute(bidding)
        }
    }

    fun applyFloor(price: Double) {
        if (price > floor) floor = price
    }

    fun notifyEventHandler(unit: MediationUnit, handler: UnitHandler) {
        MediationLog.log(handler, "${unit.data.label}: state ${unit.state}", Log.VERBOSE)
    }

    /** Goes on with the next waterfall unit, or answers when none is left. */
    fun startWaterfallRequest() {
        val request = request ?: return
        while (next < waterfall.units.size) {
            val unit = waterfall.units[next++]
            if (unit.loadedAd != null) continue
            if (floor > 0.0 && unit.info.cpm in 0.0001..floor) continue
            unit.requestBid(request, "", floor)
            return
        }
        finish(request)
    }

    override fun onTaskReady(task: MediationUnit, priority: Boolean) {
        if (task.loadedAd != null) {
            request?.let { finish(it) }
        } else {
            MainExecutor.post { startWaterfallRequest() }
        }
    }

    private fun finish(request: BaseContentRequest) {
        this.request = null
        val bid = bidding.getWinner()
        val unit = waterfall.getLoaded()
        val best = if (bid != null && (unit == null || bid.request.costPerMille >= unit.info.cpm)) bid else unit
        if (best == null) {
            request.onFailed(AdError2.NO_FILL)
            return
        }
        if (best === bid) bidding.selectWinner(bid, unit)
        val ad = best.asMediationAd() ?: best.takeAd()
        if (ad == null) {
            request.onFailed(AdError2.NO_FILL)
            return
        }
        if (best !== bid) best.takeAd()
        request.onAdLoaded(ad, null)
    }

    /** Units of [group] that failed sit out the next [units] loads. */
    fun penalizeUnits(group: Any, units: Int, error: AdError2) {
        val list = when (group) {
            is Waterfall -> group.units
            is BiddingProcess -> group.units.toList()
            else -> return
        }
        for (unit in list) if (unit.state == 2) unit.penalty = units
    }
}
