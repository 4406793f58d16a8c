package com.velvovik.mediation.core

import com.velvovik.mediation.api.MediationAdListener

/**
 * An ad a network has loaded: who filled it, at what price, and where its events go.
 */
interface MediationAd {
    var unitId: String

    /** The id of the network that filled the ad. */
    var sourceId: Int

    val sourceName: String

    var creativeId: String?

    var costPerMille: Double

    /** 0 undisclosed, 1 floor or bid price, 2 estimated, 3 precise. */
    var revenuePrecision: Int

    var extras: MediationParameters?

    var listener: MediationAdListener?

    fun isExpired(): Boolean = false

    fun destroy()
}
