package com.velvovik.internal.main

import android.util.Log
import com.velvovik.internal.content.CasAdContent
import com.velvovik.internal.mediation.MediationInfoData
import com.velvovik.internal.services.AdEvent
import com.velvovik.mediation.DebugUnit
import com.velvovik.mediation.MediationLog
import com.velvovik.sdk.AdFormat

/**
 * The mediation's state for one CAS Id: its configuration, the core units chosen per format, its
 * reports and the revenue of the shown ads.
 */
internal class MainMediator(@JvmField val casId: String, @JvmField var config: AdConfig) : DebugUnit {

    @JvmField
    val lock = Object()

    /** Per format index, the core units still to try, or null before the first choice. */
    @JvmField
    val selectedUnits = arrayOfNulls<MutableList<MediationInfoData>>(AdFormat.entries.size)

    /** Revenue of the shown ads, in USD. */
    @JvmField
    var totalRevenue = 0.0

    override val logTag: String
        get() = "Mediation"

    /** A new report of kind [id]. */
    fun createEvent(id: Int): AdEvent? = AdEvent(id)

    /** The core [unit] failed on [format]: it is not tried again for the format. */
    fun handleMediationInfo(format: AdFormat, unit: MediationInfoData) {
        synchronized(lock) { selectedUnits[format.index]?.remove(unit) }
    }

    fun onRevenueUpdated(content: CasAdContent, previousCpm: Double) {
        totalRevenue += content.getRevenue() / 1000.0
        if (MediationLog.isLoggable(this, Log.DEBUG)) {
            MediationLog.log(this, "Revenue ${content.getRevenue()} (was $previousCpm), total $totalRevenue", Log.DEBUG)
        }
    }
}
