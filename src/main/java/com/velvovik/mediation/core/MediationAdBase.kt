package com.velvovik.mediation.core

import android.view.View
import com.velvovik.internal.content.ImpressionTracker
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.mediation.api.MediationAdListener

/**
 * The common state of a network's ad. [listener] receives its events once the mediation binds it.
 */
abstract class MediationAdBase : MediationAd {
    override var unitId: String = ""

    override var sourceId: Int = 33

    override val sourceName: String
        get() = AdNetwork.getNetworkById(sourceId).name

    override var creativeId: String? = null

    override var costPerMille: Double = 0.0

    override var revenuePrecision: Int = 0

    override var extras: MediationParameters? = null

    override var listener: MediationAdListener? = null

    /** Watches the ad's view until it has been seen long enough to count. */
    var impressionTracker: ImpressionTracker? = null

    /** The ad's [view] has been seen: the impression is reported. */
    open fun onViewImpression(view: View) {
        listener?.onAdImpression(this)
    }

    override fun destroy() {
        impressionTracker?.close()
        impressionTracker = null
        listener = null
    }
}

// The names the adapters extend the base under.
typealias BaseMediationAd = MediationAdBase
typealias MediationAdUnitBase = MediationAdBase
typealias a_2 = MediationAdBase
typealias d_2 = MediationAdBase
