/*
 * A start first stops whatever tunnel is running, then reports Connecting and loads the server's
 * config. The config comes from the stored encrypted copy if there is one, else it is downloaded
 * and stored. It is then handed to a cached protocol manager, or to the V2Ray proxy for
 * Shadowsocks. Managers and the V2Ray service report back through onStateChanged and onStatistic.
 * These move each report to the main thread, record it (current state, connection start date, last
 * statistic) and pass it to every registered listener. ConnectionManager registers as one of those
 * listeners and builds its retry rules on the states sent from here.
 */
package com.jalvonia.android.vpn_connection_manager

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.archive.LocationsRepository
import com.jalvonia.android.model.Locations
import com.jalvonia.android.model.VpnConfigProtocol
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.util.LazyWithArg
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.decryptContent
import com.jalvonia.android.util.encryptContent
import com.jalvonia.android.v2ray.V2RayProxy
import com.jalvonia.android.v2ray.service.V2RayServiceManager
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionManager
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState
import com.jalvonia.android.vpn_connection_manager.base.VpnStateListener
import com.jalvonia.android.vpn_connection_manager.base.VpnStatisticListener
import com.valtavo.kotlinapiclient.model.Proxy
import ixrenix.AmneziawgManager
import ixrenix.IxreNixManager
import ixrenix.OpenVpnManager
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber
import vpn.state.DisconnectingState
import vpn.state.IdleState
import vpn.state.TunnelStatistics
import vpn.state.VpnConnected
import vpn.state.VpnConnecting
import vpn.state.VpnDisconnected

/**
 * Runs one VPN connection at a time: picks the protocol manager for the protocol, hands it the
 * server's config, and passes the states and statistics it reports on to the listeners (the
 * connection manager, the notification, the screens).
 */
class JalvoNiaManager(context: Context) : VpnStateListener, VpnStatisticListener {

    /**
     * getInstance and the resolve that ConnectionManager uses both go through this companion's
     * LazyWithArg base.
     */
    companion object : LazyWithArg<JalvoNiaManager, Context>(JalvoNiaManagerConstructor) {
        private const val TAG = "JalvoNiaManager"

        fun getInstance(context: Context): JalvoNiaManager = resolve(context)
    }

    /**
     * Keeping the application context rather than the given one stops this long-lived object from
     * holding an activity. The elvis covers a context whose applicationContext is null.
     */
    private val applicationContext: Context = context.applicationContext ?: context
    private val preferences = Preferences()
    /**
     * Used to repost states and statistics that managers report from other threads.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * start() launches its suspending overload here, so config loading and launch run on the main
     * dispatcher.
     */
    private val scope = CoroutineScope(MainScope().coroutineContext + CoroutineName(TAG))

    /**
     * Copy-on-write lets a listener add or remove itself while a state is being dispatched.
     * addIfAbsent keeps a listener from hearing each state twice.
     */
    private val stateListeners = CopyOnWriteArrayList<VpnStateListener>()
    private val statisticListeners = CopyOnWriteArrayList<VpnStatisticListener>()

    /**
     * One manager per key ("AWG", "WIREGUARD", "OPENVPN" or the protocol's value), reused by later
     * attempts until close clears the map.
     */
    private val managers = mutableMapOf<String, VpnConnectionManager>()
    /**
     * Stays unset by a Shadowsocks launch, which runs on v2RayProxy instead of a manager.
     */
    private var activeManager: VpnConnectionManager? = null
    private var v2RayProxy: V2RayProxy? = null
    /**
     * The proxy OpenVPN goes through when shadowing is on; stopRunning and stopActive stop it and
     * drop it.
     */
    private var shadowsocksManager: ShadowsocksManager? = null

    /** The protocol of the running (or last) connection. */
    var activeProtocol: VpnProtocol? = null
        private set

    var activeServer: Locations? = null
        private set

    /**
     * Cleared at each launch so a new listener never gets the previous tunnel's numbers.
     */
    var lastStatistic: TunnelStatistics? = null
        private set

    /**
     * Written only in onStateChanged on the main thread, but read from any thread by
     * getCurrentState and the is-checks; volatile makes each read see the latest write.
     */
    @Volatile
    private var currentState: VpnConnectionState = IdleState

    fun getCurrentState(): VpnConnectionState = currentState

    /**
     * Idle also counts as disconnected, since before the first attempt nothing is up.
     */
    fun isDisconnected(): Boolean =
        currentState is VpnDisconnected || currentState == IdleState

    /**
     * The JvmName keeps the property getter's JVM signature from clashing with the
     * isDisconnected() function above.
     */
    val isDisconnected: Boolean
        @JvmName("isDisconnectedState") get() = isDisconnected()

    fun isConnected(): Boolean = currentState is VpnConnected

    /**
     * The new listener hears the current state at once, so ConnectionManager, which registers in
     * its init, starts knowing whether a tunnel is up. Adding a listener twice still replays the
     * state to it.
     */
    fun addStateListener(listener: VpnStateListener) {
        stateListeners.addIfAbsent(listener)
        listener.onStateChanged(currentState)
    }

    fun removeStateListener(listener: VpnStateListener) {
        stateListeners.remove(listener)
    }

    /**
     * Replays the newest statistic if one has arrived since the last launch.
     */
    fun addStatisticListener(listener: VpnStatisticListener) {
        statisticListeners.addIfAbsent(listener)
        lastStatistic?.let { listener.onStatistic(it) }
    }

    fun removeStatisticListener(listener: VpnStatisticListener) {
        statisticListeners.remove(listener)
    }

    /**
     * Connects to the selected location with the protocol chosen in the settings.
     */
    fun start() {
        val server = LocationsRepository.getInstance().getSelectedLocation()
        // A missing selection fails like a tunnel would, with a VpnDisconnected that carries the
        // cause.
        if (server == null) {
            Timber.tag(TAG).e("start: no location selected")
            onStateChanged(VpnDisconnected(IllegalStateException("No location selected")))
            return
        }
        scope.launch { start(server, VpnProtocol.getProtocol()) }
    }

    /**
     * Loads the config of [server] for [protocol] (stored copy first, else from the API) and starts
     * the tunnel with it. A missing config ends in [VpnDisconnected] with the cause.
     */
    suspend fun start(server: Locations, protocol: VpnProtocol) {
        // Stopping first keeps the old tunnel's disconnect from reaching listeners as this
        // attempt's outcome. Connecting is reported before the config loads, so the screens show
        // the attempt during a download.
        stopRunning()
        onStateChanged(VpnConnecting(server.name, protocol, 10))
        // Any exception while loading counts the same as a missing config.
        val config = try {
            loadConfig(server, protocol)
        } catch (e: Exception) {
            Timber.tag(TAG).e("start: config of ${server.name} failed: ${e.message}")
            null
        }
        // An empty config is treated like a missing one. ConnectionManager gets this
        // VpnDisconnected before any Connected, so it counts the attempt as failed and moves to
        // the next server or protocol.
        if (config.isNullOrEmpty()) {
            onStateChanged(VpnDisconnected(IllegalStateException("No ${protocol.resolvedValue} config for ${server.name}")))
            return
        }
        // The proxy is fetched only when the protocol supports shadowing and the setting is on. If
        // it cannot be loaded, the tunnel starts without it.
        val proxy = if (protocol.shadowing && preferences.getJalvoniaShadowing()) loadProxy(server) else null
        launch(server, protocol, config, proxy)
    }

    /** The Shadowsocks proxy OpenVPN goes through when shadow obfuscation is on; null if none. */
    private suspend fun loadProxy(server: Locations): Proxy? = try {
        // The proxy comes from the server's SS_XR_PR entry. A server without one gives null and
        // makes no API call.
        val configName = server.protocols.firstOrNull { it.protocol == VpnConfigProtocol.SS_XR_PR.name }?.configName
        configName?.let { LocationsRepository.getInstance().fetchServerConfig(it).await().getOrNull()?.body() }
    } catch (e: Exception) {
        Timber.tag(TAG).e("loadProxy: ${e.message}")
        null
    }

    /**
     * Example: the first connect to a server over UDP finds no stored copy, so it downloads the
     * file and saves it encrypted under the server id and UDP. The next connect decrypts that copy
     * and skips the download. The config name is matched on resolvedValue first, then on value.
     */
    private suspend fun loadConfig(server: Locations, protocol: VpnProtocol): String? {
        val repository = LocationsRepository.getInstance()
        val configProtocol = configProtocolOf(protocol)
        repository.getConfigFile(server.id, configProtocol)?.decryptContent()?.let { return it }
        val configName = server.protocols.firstOrNull { it.protocol == protocol.resolvedValue }?.configName
            ?: server.protocols.firstOrNull { it.protocol == protocol.value }?.configName
            ?: return null
        val downloaded = repository.downloadConfig(configName, protocol == VpnProtocol.WIREGUARD).await()
            .getOrNull()?.body()?.string() ?: return null
        repository.saveProtocolConfig(server.id, configProtocol, downloaded.encryptContent())
        return downloaded
    }

    /**
     * Shadowsocks is split by isPureShadow into two stored config kinds, so each variant is cached
     * and downloaded on its own.
     */
    private fun configProtocolOf(protocol: VpnProtocol): VpnConfigProtocol = when (protocol) {
        VpnProtocol.WIREGUARD -> VpnConfigProtocol.WIREGUARD
        VpnProtocol.OPEN_VPN_UDP -> VpnConfigProtocol.UDP
        VpnProtocol.OPEN_VPN_TCP -> VpnConfigProtocol.TCP
        VpnProtocol.SHADOWSOCKS -> if (protocol.isPureShadow) VpnConfigProtocol.SS_XR_SYSPR else VpnConfigProtocol.SS_XR_PR
        VpnProtocol.RIFT -> VpnConfigProtocol.RIFT
    }

    /**
     * Starts [protocol]'s manager with [config]. WireGuard runs on AmneziaWG when that setting is on;
     * OpenVPN goes through the Shadowsocks proxy when shadow obfuscation is on and a proxy is given.
     */
    fun startWithConfig(server: Locations, protocol: VpnProtocol, config: String, proxy: Proxy? = null) {
        // Skips config loading but still takes down a running tunnel first.
        stopRunning()
        launch(server, protocol, config, proxy)
    }

    /**
     * A tunnel still up is taken down first, unheard: its disconnect comes later and is not the new attempt's.
     * One that already ended reports nothing more.
     */
    private fun stopRunning() {
        // Only a tunnel that is up or connecting is detached and stopped. The proxy manager is
        // stopped in every case.
        if (currentState is VpnConnected || currentState is VpnConnecting) {
            activeManager?.setStateListener(null)
            if (activeProtocol == VpnProtocol.SHADOWSOCKS) V2RayServiceManager.setStateListener(null)
            stopActive()
        }
        shadowsocksManager?.stop()
        shadowsocksManager = null
    }

    private fun launch(server: Locations, protocol: VpnProtocol, config: String, proxy: Proxy?) {
        activeProtocol = protocol
        activeServer = server
        // Set before the manager starts, so states reported during the start already belong to
        // this server and protocol.
        lastStatistic = null
        preferences.setConnectedProtocol(protocol.value)
        // The notification service is started before the tunnel on every launch, Shadowsocks
        // included.
        startNotification()
        if (protocol == VpnProtocol.SHADOWSOCKS) {
            startV2Ray(server, protocol, config)
            return
        }
        val manager = managerFor(protocol)
        activeManager = manager
        // A proxy is used only for a protocol that supports shadowing, whatever the caller passed.
        if (proxy != null && protocol.shadowing) {
            shadowsocksManager = (shadowsocksManager ?: ShadowsocksManager()).also {
                it.start(applicationContext, proxy)
            }
        }
        // A manager tells a new listener its last state (OpenVPN's "NOPROCESS"): that is not this attempt's.
        attaching = true
        manager.setStateListener(this)
        manager.setStatisticListener(this)
        attaching = false
        manager.start(applicationContext, server, config.byteInputStream(), proxy)
    }

    /**
     * The key is chosen on each launch, so turning the AmneziaWG setting on or off takes effect at
     * the next connect. Both WireGuard managers can then sit in the cache. UDP and TCP OpenVPN
     * share one manager. Of the protocols configProtocolOf lists, only RIFT reaches the else,
     * because Shadowsocks returns before managerFor.
     */
    private fun managerFor(protocol: VpnProtocol): VpnConnectionManager {
        val key = when (protocol) {
            VpnProtocol.WIREGUARD -> if (preferences.amneziaEnabled()) "AWG" else "WIREGUARD"
            VpnProtocol.OPEN_VPN_UDP, VpnProtocol.OPEN_VPN_TCP -> "OPENVPN"
            else -> protocol.value
        }
        return managers.getOrPut(key) {
            when (key) {
                "AWG" -> AmneziawgManager(applicationContext)
                "WIREGUARD" -> WireguardManager(applicationContext)
                "OPENVPN" -> OpenVpnManager(applicationContext)
                else -> IxreNixManager(applicationContext)
            }
        }
    }

    private fun startV2Ray(server: Locations, protocol: VpnProtocol, config: String) {
        // The listener is set before the proxy starts, so its first report is not lost. running
        // maps to Connected; anything else maps to Disconnected with the service's error.
        V2RayServiceManager.setStateListener { running, error ->
            onStateChanged(
                when {
                    running -> VpnConnected(server.name, protocol)
                    else -> VpnDisconnected(error)
                }
            )
        }
        onStateChanged(VpnConnecting(server.name, protocol, 50))
        try {
            (v2RayProxy ?: V2RayProxy(applicationContext).also { v2RayProxy = it })
                .startV2Ray(config, protocol.isPureShadow)
        } catch (e: Exception) {
            onStateChanged(VpnDisconnected(e))
        }
    }

    /**
     * Stops the manager and the proxy together. V2Ray is stopped only if the last launch was
     * Shadowsocks.
     */
    private fun stopActive() {
        activeManager?.stop()
        activeManager = null
        shadowsocksManager?.stop()
        shadowsocksManager = null
        if (activeProtocol == VpnProtocol.SHADOWSOCKS) v2RayProxy?.stopV2Ray()
    }

    /** Takes the running tunnel down; the manager reports the disconnect. */
    fun stop() {
        Timber.tag(TAG).i("stop: $activeProtocol")
        // Disconnecting is reported only while a tunnel is up or connecting, so stopping an idle
        // one sends no state. The final Disconnected comes from the manager or the V2Ray listener.
        if (currentState is VpnConnected || currentState is VpnConnecting) {
            onStateChanged(DisconnectingState)
        }
        stopActive()
    }

    /** Stops the tunnel and ends the status notification. */
    fun stopVpn() {
        stop()
        // Stopping the service also removes the status notification that launch started.
        applicationContext.stopService(Intent(applicationContext, VpnNotificationService::class.java))
    }

    /** Listens to the managers again after the screens come back. */
    fun onStart() {
        // Hands the manager the context again and reattaches this object as its listener. States
        // it reported while detached are not replayed here.
        activeManager?.let {
            it.reattachContext(applicationContext)
            it.setStateListener(this)
            it.setStatisticListener(this)
        }
    }

    /** Lets go of what the managers hold on the context (service bindings, status listeners). */
    fun close() {
        // The next launch builds new managers through managerFor. activeProtocol and activeServer
        // keep their last values.
        managers.values.forEach { it.dispose(applicationContext) }
        managers.clear()
        activeManager = null
    }

    private fun startNotification() {
        try {
            // Any exception from starting the foreground service is logged, and the tunnel still
            // starts without the notification.
            applicationContext.startForegroundService(Intent(applicationContext, VpnNotificationService::class.java))
        } catch (e: Exception) {
            Timber.tag(TAG).e("startNotification: ${e.message}")
        }
    }

    private var attaching = false

    override fun onStateChanged(state: VpnConnectionState) {
        if (attaching) return
        // Managers report from their own threads; listeners hear every state on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Reposts the same call, so everything after this check runs on the main thread in the
            // order the posts were made.
            mainHandler.post { onStateChanged(state) }
            return
        }
        Timber.tag(TAG).i("onStateChanged: $state")
        // A second VpnConnected while already connected keeps the first start date, so a repeated
        // report does not restart the connection timer.
        val wasConnected = currentState is VpnConnected
        currentState = state
        when {
            state is VpnConnected && !wasConnected -> preferences.setConnectionStartDate(Date())
            state is VpnDisconnected -> {
                preferences.setConnectionStartDate(null)
                // Detaching here means the stopped V2Ray service reports nothing more after the
                // disconnect.
                if (activeProtocol == VpnProtocol.SHADOWSOCKS) V2RayServiceManager.setStateListener(null)
            }
        }
        // Listeners run after currentState is stored, so getCurrentState already gives them the
        // new state.
        stateListeners.forEach { it.onStateChanged(state) }
    }

    override fun onStatistic(statistic: TunnelStatistics) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { onStatistic(statistic) }
            return
        }
        // Stored before dispatch so that addStatisticListener can replay the newest value.
        lastStatistic = statistic
        statisticListeners.forEach { it.onStatistic(statistic) }
    }
}
