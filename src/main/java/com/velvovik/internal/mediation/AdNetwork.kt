package com.velvovik.internal.mediation

import adview.BigoErrorCodes
import com.velvovik.internal.content.AdapterInitRequest
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.mediation.core.MediationAdapter
import java.util.concurrent.ConcurrentHashMap

/**
 * One ad network the mediation knows by id: its name, its settings (the init request of its
 * adapter) and its adapter, made on first use from the adapter class of the network.
 */
class AdNetwork(
    @JvmField val id: Int,
    @JvmField val name: String,
    private val adapterClass: String?
) {
    val sourceId: Int get() = id
    val networkId: Int get() = id
    val fullName: String get() = name
    val displayName: String get() = name

    /** The adapter version the configuration asks for. */
    var version: String = ""

    /** How many units a failure of this network costs it in the waterfall. */
    var penaltyUnits: Int = 0

    internal val config: AdapterInitRequest by lazy { AdapterInitRequest().also { it.network = this } }

    internal fun settings(): AdapterInitRequest = config

    internal fun getSettings(): AdapterInitRequest = config

    @Volatile
    private var adapter: MediationAdapter? = null

    /**
     * The network's adapter; with [create] it is made when missing. A network without an adapter
     * class in the build answers with [EmptyMediationLoader].
     */
    @Synchronized
    fun getAdapter(create: Boolean): MediationAdapter {
        if (id == MAIN_ID) return AdapterRegistry.getMainAdapter(null) ?: EmptyMediationLoader
        adapter?.let { return it }
        if (!create) return EmptyMediationLoader
        val made = try {
            adapterClass?.let { Class.forName(it).getDeclaredConstructor().newInstance() as MediationAdapter }
        } catch (e: Throwable) {
            null
        } ?: return EmptyMediationLoader
        made.config = config
        config.adapterRef.ref = java.lang.ref.WeakReference(made)
        adapter = made
        return made
    }

    /** Joins [adapter] to this network (the main adapter and tests hand theirs in). */
    @Synchronized
    fun setAdapter(adapter: MediationAdapter) {
        adapter.config = config
        config.adapterRef.ref = java.lang.ref.WeakReference(adapter)
        this.adapter = adapter
    }

    /** An adapter class of the network is in the build. */
    val isAvailable: Boolean
        get() = adapter != null || adapterClass != null && runCatching { Class.forName(adapterClass) }.isSuccess

    fun resolveLoader(create: Boolean): MediationAdapter = getAdapter(create)

    fun isConnected(): Boolean = getAdapter(false) !== EmptyMediationLoader

    override fun toString() = name

    companion object {
        const val MAIN_ID = 33

        /** The highest network id the mediation knows. */
        const val LAST_ID = 35

        private const val PKG = "com.velvovik.adapters."
        private val networks = ConcurrentHashMap<Int, AdNetwork>()

        private fun describe(id: Int): AdNetwork = when (id) {
            0 -> AdNetwork(id, "AdMob", PKG + "GoogleAdapter")
            5 -> AdNetwork(id, "AppLovin", PKG + "AppLovinAdapter")
            27 -> AdNetwork(id, "Dravivan", PKG + "DravivanAdapter")
            28 -> AdNetwork(id, "Monetrix", PKG + "MonetrixAdapter")
            35 -> AdNetwork(id, "YsoNetwork", PKG + "YsoNetworkAdapter")
            else -> AdNetwork(id, BigoErrorCodes.getNetworkName(id), null)
        }

        @JvmStatic
        fun getNetworkById(id: Int): AdNetwork = networks.getOrPut(id) { describe(id) }

        @JvmStatic
        fun getNetwork(id: Int): AdNetwork = getNetworkById(id)

        @JvmField
        val ADMOB: AdNetwork = getNetworkById(0)

        /** The network whose units load directly, without the mediation (ids with a path). */
        @JvmStatic
        val direct: AdNetwork
            get() = ADMOB
    }
}

/** The network registry under the name the bidding code calls it by. */
object MediationAdapters {
    @JvmStatic
    fun getNetworkById(id: Int): AdNetwork = AdNetwork.getNetworkById(id)

    /** The adapter of a network that is not in the build. */
    @JvmField
    val unavailable: MediationAdapter = EmptyMediationLoader
}
