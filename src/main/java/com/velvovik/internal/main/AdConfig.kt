package com.velvovik.internal.main

import com.velvovik.internal.content.BaseMediationParameters
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.internal.mediation.MediationInfoData
import com.velvovik.sdk.AdFormat

/**
 * The mediation's configuration of one CAS Id: its units in waterfall order, the price of each
 * unit per format (a unit with no positive price does not serve the format), and the mediation's
 * own settings.
 */
internal class AdConfig : BaseMediationParameters(HashMap()) {

    @JvmField
    val units = ArrayList<MediationInfoData>()

    /** Per format index, the price of each unit of [units] (same order). */
    @JvmField
    val prices = arrayOfNulls<FloatArray>(AdFormat.entries.size)

    /** An ad unit that app open ads load directly, without the mediation. */
    @JvmField
    var directUnitId: String? = null

    /** Bit flags of the mediation's options (0x200: revenue lowered by [lowerRateCoef]). */
    @JvmField
    var flags = 0

    @JvmField
    var lowerRateCoef = 1f

    /** The app id the configuration gives [network], if any. */
    fun appIdOf(network: AdNetwork): String? = getString("${network.name.lowercase()}_app_id")

    /** The units that serve [format], in order. */
    fun unitsFor(format: AdFormat): List<MediationInfoData> {
        val row = prices[format.index] ?: return emptyList()
        return units.filterIndexed { index, _ -> (row.getOrNull(index) ?: 0f) > 0f }
    }

    companion object {
        /**
         * The configuration the mediation starts with: one waterfall unit for each network whose
         * adapter is in the build, serving every format, with its unit ids taken from the CAS Id.
         */
        fun createDefault(casId: String): AdConfig {
            val config = AdConfig()
            for (id in 0..AdNetwork.LAST_ID) {
                val network = AdNetwork.getNetworkById(id)
                if (!network.isAvailable) continue
                val unit = MediationInfoData(network, network.name)
                for (format in AdFormat.entries) unit.put("${format.configKey}_id", "$casId/${format.configKey}")
                config.units.add(unit)
            }
            for (format in AdFormat.entries) {
                config.prices[format.index] = FloatArray(config.units.size) { 1f }
            }
            return config
        }
    }
}
