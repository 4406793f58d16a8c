package com.velvovik.internal.content.nativead

import com.velvovik.internal.content.BaseContentRequest
import com.velvovik.mediation.core.MediationNativeAdRequest
import com.velvovik.sdk.AdFormat

/**
 * The request an ad unit keeps for its loads: the unit's own settings, handed on to each network
 * request the unit makes.
 */
internal open class AdRequestBase(format: AdFormat, casId: String) : BaseContentRequest(format, casId),
    MediationNativeAdRequest {

    /** The chosen source, for the logs: "Main" while the main adapter loads. */
    override var sourceName: String = ""

    /** How the current load was started: 0 manual, 1 auto, 2 reload, 3 retry. */
    @JvmField
    var loadMode = 0

    fun latencyMillis(): Long = getElapsedTime()

    /** Hands this request's placement and extra parameters to [request]. */
    override fun performLoad(request: BaseContentRequest) {
        if (request === this) return
        request.getPlacement()?.let { put("cas_placement", it) }
        synchronized(lock) {
            request.extraParams?.let { extraParams = HashMap(it) }
        }
    }
}
