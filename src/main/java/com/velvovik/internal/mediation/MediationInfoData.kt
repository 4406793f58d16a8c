package com.velvovik.internal.mediation

import com.velvovik.internal.content.BaseMediationParameters
import java.util.HashMap

/**
 * One unit of the mediation's configuration: a network, its label ("Core..." for the mediation's
 * own units, a name ending in "Bid" for bidding units), its price and its settings.
 */
class MediationInfoData @JvmOverloads constructor(
    @JvmField val network: AdNetwork,
    @JvmField val label: String,
    /** Bit mask of the formats the unit serves. */
    @JvmField val formats: Int = 0,
    values: HashMap<String, Any?>? = null
) : BaseMediationParameters(values) {

    val source: AdNetwork get() = network

    val name: String get() = label

    /** The price of the unit, in USD per thousand impressions. */
    @JvmField
    var cpm: Double = 0.0

    /** The creative of the unit's last bid. */
    @JvmField
    var creativeId: String? = null

    val info: MediationInfoData get() = this

    fun getInfo(key: String): Any? = get(key)

    override fun toString() = "$label (${network.name})"
}
