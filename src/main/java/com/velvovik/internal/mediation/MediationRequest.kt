package com.velvovik.internal.mediation

import adview.AdError2
import android.util.Log
import com.velvovik.internal.content.BaseAdRequest
import com.velvovik.internal.main.AdConfig
import com.velvovik.mediation.MediationLog

/**
 * The state of one network's initialisation: 0 new, 10 running, 2 done, 1 failed (see
 * [initError]). A timeout fails the attempt with TIMEOUT.
 */
internal abstract class MediationRequest : BaseAdRequest("") {

    /** The network this request initialises. */
    @JvmField
    var network: AdNetwork? = null

    @JvmField
    var state = 0

    @JvmField
    var initError: AdError2? = null

    @JvmField
    var startTime = 0L

    /** The network's app id from the configuration. */
    @JvmField
    var appKey = ""

    /** The unit of the configuration the network was first asked for. */
    @JvmField
    var sourceUnit: MediationInfoData? = null

    val info: MediationInfoData?
        get() = sourceUnit

    /** The network's id, which picks its defaults (threads, delays). */
    val format: Int
        get() = network?.id ?: 0

    val sourceId: Int
        get() = format

    fun getAdapterName(): String = network?.name ?: "Adapter"

    override val logTag: String
        get() = getAdapterName() + " Init"

    /** Takes the network's settings from [config]: its app id and the unit's own values. */
    fun bindConfig(config: AdConfig?, unit: MediationInfoData?) {
        val network = network ?: return
        config?.appIdOf(network)?.let { appKey = it }
        (unit ?: sourceUnit)?.let { source ->
            for (key in source.keys()) put(key, source.get(key))
        }
    }

    open fun onInitFailed(error: AdError2) {
        cancelTimeout()
        MediationLog.log(this, "Failed: $error [${getElapsedTime()} ms]", Log.WARN)
    }

    override fun onFailed(error: AdError2) {
        onInitFailed(error)
    }
}
