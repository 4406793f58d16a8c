package com.velvovik.internal.main

import android.content.Context
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.internal.mediation.MediationInfoData
import com.velvovik.internal.services.AdEvent
import java.util.concurrent.ConcurrentHashMap

/**
 * The mediations the app has started, one main adapter per CAS Id; the one started last is the
 * current one.
 */
internal object AdapterRegistry {

    private val adapters = ConcurrentHashMap<String, MainAdAdapter>()

    /** The CAS Id of the mediation in use. */
    @JvmStatic
    @Volatile
    var currentCAS: String = ""

    /** Medium rectangles use the banner unit ids. */
    @JvmStatic
    var disableUniqueMrec = false

    /** The unit the main adapter loads under. */
    @JvmStatic
    val mainInfo: MediationInfoData by lazy { MediationInfoData(AdNetwork.getNetworkById(AdNetwork.MAIN_ID), "Main") }

    @JvmStatic
    fun find(casId: String): MainAdAdapter? = adapters[casId]

    /** The mediation of [casId], started on first use. */
    @JvmStatic
    fun getOrCreate(casId: String): MainAdAdapter {
        var created = false
        val adapter = adapters.getOrPut(casId) { created = true; MainAdAdapter(casId) }
        if (created || currentCAS.isEmpty()) currentCAS = casId
        return adapter
    }

    /** The current mediation's adapter, if one was started. */
    @JvmStatic
    fun getMainAdapter(context: Context?): MainAdAdapter? = find(currentCAS)

    /** A new report of kind [id] of the current mediation. */
    @JvmStatic
    fun createEvent(id: Int, format: Any?): AdEvent? = find(currentCAS)?.mainMediator?.createEvent(id)
}
