package com.jalvonia.android.vpn_connection_manager

import app.archive.LocationsRepository
import app.auth.AuthenticationRepository
import com.jalvonia.android.api.getHeaderRegion
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.Locations
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.model.ZoogProtocol
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.analytics.AnalyticsClient
import com.jalvonia.android.util.analytics.AnalyticsHelper
import com.jalvonia.android.util.analytics.AppsFlyerHelper
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState
import com.jalvonia.android.vpn_connection_manager.base.VpnStateListener
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import tracking.ProtocolTracker
import vpn.state.IdleState
import vpn.state.ServerSelectState
import vpn.state.VpnConnected
import vpn.state.VpnConnecting
import vpn.state.VpnDisconnected

/**
 * The connection as the screens see it: connect picks the server (the selected one, else the best
 * by ping) and the protocol, and turns the states the tunnel reports into [ConnectionState]s.
 *
 * Reconnect rules: a user disconnect ends in Disconnected; a reset while connected disconnects and
 * connects again; an attempt that fails before connecting tries the other servers of the same
 * location, then (protocol "Auto") the next protocol, and ends in ConfigError when none is left.
 */
class ConnectionManager(
    private val jalvoNiaManager: JalvoNiaManager,
    private val serverPicker: ServerPicker = ServerPicker.instance,
    private val locationsRepository: LocationsRepository = LocationsRepository.getInstance(),
    private val preferences: Preferences = Preferences(),
) : VpnStateListener {

    sealed class ConnectionState {
        object ServerSelect : ConnectionState()
        object Disconnecting : ConnectionState()
        object Connecting : ConnectionState()
        object Disconnected : ConnectionState()
        data class Connected(val ipAddress: String?) : ConnectionState()
        data class ConfigError(val message: String?) : ConnectionState()
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: ConnectionManager by lazy {
            ConnectionManager(JalvoNiaManager.resolve(JalvoNiaApp.context))
        }

        fun getInstance(): ConnectionManager = instance

        fun get(): ConnectionManager = instance
    }

    internal val tag = "ConnectionManager"

    internal val connectionState = MutableSharedFlow<ConnectionState>(replay = 1, extraBufferCapacity = 16)

    private val scope = CoroutineScope(MainScope().coroutineContext + CoroutineName(tag))

    /** True while the tunnel goes down because the user (or a reset) asked for it. */
    internal var manuallyDisconnectedUser = false

    private var reconnectAfterDisconnect = false

    /** The coroutine that picks the server and starts the attempt; cancelled by a disconnect. */
    private var connectJob: Job? = null

    /** The server and protocol being connected; null when no attempt runs. */
    private var attempt: Pair<Locations, VpnProtocol>? = null
    private var attemptConnected = false
    private val triedServers = mutableSetOf<Int>()

    /** The server was picked by ping (no location selected); [since]: when the attempt started, then when it connected. */
    private var autoServer = false
    private var since = 0L

    init {
        jalvoNiaManager.addStateListener(this)
        // A protocol picked by the user starts the auto-mode list over.
        ProtocolTracker.addListener { preferences.setProtocolIndex(0) }
    }

    fun connectionStateFlow(): SharedFlow<ConnectionState> = connectionState.asSharedFlow()

    fun currentState(): VpnConnectionState = jalvoNiaManager.getCurrentState()

    fun isConnected(): Boolean = currentState() is VpnConnected

    /**
     * The tunnel is down after a disconnect, so a connect may start: TV home offers its protocol selector and
     * auto-connect in this state or [isConnectionPending] (as TV settings do while disconnected or idle).
     */
    fun isConnecting(): Boolean = currentState() is VpnDisconnected

    fun isDisconnected(): Boolean = jalvoNiaManager.isDisconnected()

    fun isIdle(): Boolean = currentState() == IdleState

    /** No connection was made since the start: the first one is still to come. */
    fun isConnectionPending(): Boolean = isIdle()

    fun isReconnecting(): Boolean = reconnectAfterDisconnect

    override fun onStateChanged(state: VpnConnectionState) {
        scope.launch { handleState(state) }
    }

    fun connect() {
        manuallyDisconnectedUser = false
        autoServer = false
        triedServers.clear()
        connectJob = scope.launch {
            val server = locationsRepository.getSelectedLocation() ?: pickServer()
            if (server == null) {
                // Queued behind the ServerSelect state the picking sent, so the error comes last.
                launch { connectionState.emit(ConnectionState.ConfigError("No server available")) }
                return@launch
            }
            startAttempt(server, VpnProtocol.getProtocol())
        }
    }

    /** Without a selected location the best server by ping is picked and selected. */
    private suspend fun pickServer(): Locations? {
        jalvoNiaManager.onStateChanged(ServerSelectState)
        autoServer = true
        val best = serverPicker.pickBestServer().firstOrNull() ?: return null
        preferences.setSelectedServer(best.id)
        return best
    }

    private suspend fun startAttempt(server: Locations, protocol: VpnProtocol) {
        Timber.tag(tag).i("startAttempt: ${server.name} via ${protocol.value}")
        attempt = server to protocol
        attemptConnected = false
        triedServers += server.id
        since = System.currentTimeMillis()
        jalvoNiaManager.start(server, protocol)
    }

    fun disconnect() {
        connectJob?.cancel()
        reconnectAfterDisconnect = false
        stopTunnel()
        // A connect still picking its server has no tunnel that would report the disconnect.
        if (currentState() == ServerSelectState) jalvoNiaManager.onStateChanged(VpnDisconnected())
    }

    /** Disconnects and ends the status notification. */
    fun stopConnection() {
        disconnect()
        jalvoNiaManager.stopVpn()
    }

    /** Applies changed settings: a running connection is taken down and made again. */
    fun resetConnection() {
        if (isConnected() || currentState() is VpnConnecting) {
            reconnectAfterDisconnect = true
            stopTunnel()
        }
    }

    fun reset() = resetConnection()

    fun refresh() = resetConnection()

    private fun stopTunnel() {
        manuallyDisconnectedUser = true
        if (jalvoNiaManager.isDisconnected() && attempt == null) {
            scope.launch { processVpnDisconnected(null) }
        } else {
            jalvoNiaManager.stop()
        }
    }

    internal suspend fun setConnectedState(ip: String?) {
        if (!attemptConnected) attempt?.let { trackConnection(AnalyticsHelper.EVENT_SUCCESS_CONNECT, it.first, it.second, "") }
        attemptConnected = true
        preferences.setReconnecting(false)
        connectionState.emit(ConnectionState.Connected(ip))
    }

    internal suspend fun processVpnDisconnected(message: String?) {
        val failed = attempt
        val wasConnected = attemptConnected
        attempt = null
        attemptConnected = false
        if (wasConnected) failed?.let { trackConnection(AnalyticsHelper.EVENT_DISCONNECT, it.first, it.second, message.orEmpty()) }
        when {
            manuallyDisconnectedUser -> {
                manuallyDisconnectedUser = false
                if (reconnectAfterDisconnect) {
                    reconnectAfterDisconnect = false
                    preferences.setReconnecting(true)
                    connect()
                } else {
                    connectionState.emit(ConnectionState.Disconnected)
                }
            }
            // A tunnel that was up and went down, or no attempt at all, is a plain disconnect.
            failed == null || wasConnected -> connectionState.emit(ConnectionState.Disconnected)
            // An attempt that ended before connecting failed, with or without a cause.
            else -> {
                val next = nextAttempt(failed.first, failed.second)
                if (next != null) {
                    Timber.tag(tag).w("${failed.first.name} via ${failed.second.value} failed: $message, trying ${next.first.name} via ${next.second.value}")
                    startAttempt(next.first, next.second)
                } else {
                    connectionState.emit(ConnectionState.ConfigError(message ?: "Connection failed"))
                }
            }
        }
    }

    /**
     * Reports a connect or a disconnect of [server] via [protocol] to the analytics and attribution clients, with the
     * milliseconds since the attempt started (a connect) or since it connected (a disconnect).
     */
    private fun trackConnection(event: String, server: Locations, protocol: VpnProtocol, error: String) {
        val autoProtocol = preferences.getProtocol() == ZoogProtocol.PROTOCOL_AUTO
        val shadowing = protocol.shadowing && preferences.getJalvoniaShadowing()
        val port = server.protocols.firstOrNull { it.protocol == protocol.resolvedValue }?.port ?: 0
        val time = System.currentTimeMillis() - since
        since = System.currentTimeMillis()
        AnalyticsClient.instance.trackVpnConnection(
            event, autoServer, protocol.amplitudeName, server.name, autoProtocol, preferences.isKillSwitchEnabled(), shadowing,
            port, preferences.getAlreTiaType().name, preferences.getServiceOptions(), "", error, time, getHeaderRegion(),
            AuthenticationRepository.getInstance().authentication?.planKey.orEmpty(), server.countryCode, "",
        )
        AppsFlyerHelper.instance.logVpnConnection(
            event, autoServer, protocol.amplitudeName, server.name, autoProtocol, preferences.isKillSwitchEnabled(), shadowing, port,
        )
    }

    /**
     * After a failed attempt: another server of the same location with the same protocol, else in
     * "Auto" mode the next protocol of the auto list (the stored index moves on) on the selected
     * server, else null; at the end of the list the index starts over for the next connect.
     */
    internal fun nextAttempt(server: Locations, protocol: VpnProtocol): Pair<Locations, VpnProtocol>? {
        serverPicker.getServersWithSameName().firstOrNull { it.id !in triedServers }?.let { return it to protocol }
        if (preferences.getProtocol() != ZoogProtocol.PROTOCOL_AUTO) return null
        val next = preferences.protocolIndex() + 1
        if (next >= VpnProtocol.getRequireProtocols().size) {
            preferences.setProtocolIndex(0)
            return null
        }
        preferences.setProtocolIndex(next)
        triedServers.clear()
        val first = serverPicker.getCurrentLocation() ?: server
        triedServers += first.id
        return first to VpnProtocol.getProtocol()
    }
}
