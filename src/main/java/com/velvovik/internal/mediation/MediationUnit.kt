package com.velvovik.internal.mediation

import adview.AdError2
import android.util.Log
import com.velvovik.internal.content.BaseContentRequest
import com.velvovik.mediation.DebugUnit
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.api.MediationAdLoadCallback
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationAdUnitRequest
import java.lang.ref.WeakReference

/**
 * Who runs a group of units and hears when each is done.
 */
internal interface UnitHandler : DebugUnit {
    val unitCount: Int

    fun getUnit(index: Int): MediationUnit

    fun onTaskReady(task: MediationUnit, priority: Boolean)

    fun selectWinner(winner: MediationUnit, loser: MediationUnit?) {}

    fun broadcastWin(winner: MediationUnit) {}
}

/**
 * One unit of the configuration at work: it loads an ad from its network through its own
 * [request], and holds the ad until the mediation takes it. States: 0 idle, 10 loading, 11 loaded,
 * 2 failed.
 */
internal open class MediationUnit(
    @JvmField val data: MediationInfoData,
    @JvmField val request: BaseContentRequest
) : MediationAdLoadCallback {

    /** The handler the unit reports to, held weakly. */
    class HandlerRef {
        @JvmField
        var owner: WeakReference<UnitHandler>? = null
    }

    @JvmField
    val handlerRef = HandlerRef()

    @JvmField
    var state = 0

    @JvmField
    var ad: MediationAd? = null

    @JvmField
    var loader: MediationAdLoader? = null

    /** Loads to skip after a failure of the unit's network. */
    @JvmField
    var penalty = 0

    val info: MediationInfoData
        get() = data

    val contentRequest: BaseContentRequest
        get() = request

    /** The configured unit, until the unit's ad has been used. */
    open var mediationUnit: MediationInfoData? = data

    open var sourceId: Int
        get() = ad?.sourceId ?: data.network.id
        set(value) {
            ad?.sourceId = value
        }

    open val sourceName: String
        get() = ad?.sourceName ?: data.network.name

    open var costPerMille: Double
        get() = request.costPerMille
        set(value) {
            request.costPerMille = value
        }

    override val logTag: String
        get() = "${request.format.label} > ${data.label}"

    fun isCompleted(): Boolean = state == 11 || state == 2

    /** Not able to give an ad now. */
    fun isInactive(): Boolean = state != 11 || ad == null

    val loadedAd: MediationAd?
        get() = if (state == 11) ad?.takeIf { !it.isExpired() } else null

    /** Hands the loaded ad over; the unit is idle again. */
    fun takeAd(): MediationAd? {
        val taken = loadedAd
        if (taken == null) ad?.destroy()
        ad = null
        state = 0
        return taken
    }

    /** True while the unit holds a usable ad. */
    open fun checkExpired(): Boolean = loadedAd != null

    /** The unit no longer takes part (its request was reset). */
    fun isInvalidated(): Boolean = request.unitId.isEmpty() && state == 0 && ad == null

    open fun isValid(): Boolean = checkExpired()

    open fun clearBid() {
        ad = null
        loader = null
        if (state != 10) state = 0
    }

    /** Loads the unit's ad from its network, unless one is held. */
    open fun requestBid(mainRequest: BaseContentRequest, auctionId: String, price: Double) {
        if (state == 10 || checkExpired()) return
        if (penalty > 0) {
            penalty--
            notifyFailed(request, AdError2(6, "Penalty"))
            return
        }
        state = 10
        request.mediationUnit = data
        request.performLoad(mainRequest)
        request.setLoadCallback(this)
        request.initializeAdapter()
    }

    fun notifyFailed(request: MediationAdUnitRequest, error: AdError2) {
        reportFailure(error, true)
    }

    fun reportFailure(error: AdError2, notify: Boolean) {
        state = 2
        ad = null
        MediationLog.log(this, "Failed: $error", Log.VERBOSE)
        if (notify) handlerRef.owner?.get()?.onTaskReady(this, false)
    }

    open fun onBidResolved(request: MediationAdUnitRequest, ad: MediationAd) {
        this.ad = ad
        state = 11
        handlerRef.owner?.get()?.onTaskReady(this, false)
    }

    override fun onAdLoaded(unitRequest: MediationAdUnitRequest, ad: MediationAd) {
        onBidResolved(unitRequest, ad)
    }

    override fun onAdFailedToLoad(unitRequest: MediationAdUnitRequest, error: AdError2) {
        notifyFailed(unitRequest, error)
    }

    override fun onLoaderCreated(request: MediationAdUnitRequest, loader: MediationAdLoader?) {
        this.loader = loader
    }

    /** The unit's ad was used: it gives no further ad. */
    fun isUsed(): Boolean = mediationUnit == null

    open fun onAdUsed(request: MediationAdUnitRequest, ad: MediationAd) {
        state = 0
    }

    /** Back to idle, with no ad held. */
    open fun reset() {
        clearBid()
        state = 0
    }

    open fun destroy() {
        ad?.destroy()
        reset()
    }

    /** The held ad while it is usable. */
    open fun asMediationAd(): MediationAd? = loadedAd

    /** Seconds the network's units wait after a lost bid. */
    open fun getBidPenaltySec(): Int = 0
}

// A unit in a bidding round under the name the bidding code uses.
internal typealias BidTask = MediationUnit
