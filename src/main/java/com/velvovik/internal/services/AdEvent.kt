package com.velvovik.internal.services

import adview.AdError2
import com.velvovik.internal.content.BaseContentRequest
import com.velvovik.internal.content.CasAdContent
import com.velvovik.internal.mediation.MediationInfoData
import com.velvovik.mediation.DebugUnit
import com.velvovik.mediation.MediationLog
import com.velvovik.sdk.AdFormat
import org.json.JSONStringer

/**
 * One report of the mediation (a load, a failure, a show, a click...), written as JSON. There is no
 * report server here: a sent event goes to the mediation's log.
 */
internal class AdEvent(@JvmField val id: Int) : Runnable, DebugUnit {

    /** The event's fields, written in order as name-value pairs. */
    class Params {
        internal val json = JSONStringer().`object`()

        fun name(key: String) = apply { json.key(key) }

        fun writeKey(key: String) = name(key)

        fun value(value: Any?) = apply { json.value(value) }

        fun writeString(value: String?) = value(value)

        fun writeInt(value: Int) = value(value)

        fun writeLong(value: Long) = value(value)
    }

    @JvmField
    val params = Params()

    /** A failure of [unit] on [format]. */
    constructor(id: Int, casId: String, format: AdFormat, unit: MediationInfoData, error: AdError2) : this(id) {
        put("cas_id", casId)
        setFormat(format)
        put("source", unit.network.name)
        put("label", unit.label)
        put("error_code", error.code)
    }

    /** A failure of an ad from [sourceName] ([sourceKey]) with [flags]. */
    constructor(
        id: Int, casId: String, error: AdError2, format: AdFormat,
        sourceName: String, sourceKey: String?, flags: Int
    ) : this(id) {
        put("cas_id", casId)
        setFormat(format)
        put("source", sourceName)
        put("source_key", sourceKey)
        put("error_code", error.code)
        put("flags", flags)
    }

    /** A revenue warning ([flags]) on an ad of [sourceId]. */
    constructor(casId: String, format: AdFormat, flags: Int, sourceId: Int, sourceKey: String?) : this(64) {
        put("cas_id", casId)
        setFormat(format)
        put("flags", flags)
        put("source_id", sourceId)
        put("source_key", sourceKey)
    }

    private fun put(key: String, value: Any?) {
        params.name(key).value(value)
    }

    fun setFormat(format: AdFormat) = put("format", format.label)

    /** The details of the unit [request] loads. */
    fun bindRequest(request: BaseContentRequest) {
        setFormat(request.format)
        put("unit_id", request.unitId)
        put("source", request.sourceName)
        put("cpm", request.costPerMille)
    }

    /** The details of a shown ad. */
    fun setImpression(content: CasAdContent, extra: Any?) {
        setFormat(content.getFormat())
        put("source", content.getSourceName())
        put("unit_id", content.getUnitId())
        put("cpm", content.getCostPerMille())
        put("precision", content.getRevenuePrecision())
    }

    fun attachContent(content: CasAdContent, extra: Any?) = setImpression(content, extra)

    override val logTag: String
        get() = "Event"

    /** Sends the event: it is written to the mediation's log. */
    override fun run() {
        if (MediationLog.isLoggable(this, android.util.Log.DEBUG)) {
            MediationLog.log(this, "#$id ${params.json.endObject()}", android.util.Log.DEBUG)
        }
    }
}
