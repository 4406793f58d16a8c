/*
 * Runs an AmneziaWG tunnel through a backend manager and turns its tunnel states and traffic
 * counters into the app's VPN connection states, sent to one state listener and one statistic
 * listener. start loads the server config and raises the tunnel, and the backend reports changes
 * to onStateChanged. On UP, a connection checker fetches the public IP before a connected state is
 * sent. Any other state cancels the check and is forwarded as is, and DOWN also resets the
 * counters to zero. The ipAssigned flag is shared by the callbacks and toConnectionState.
 */
package ixrenix

import android.content.Context
import com.valtavo.kotlinapiclient.model.Proxy
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.amneziawg.AmneziawgStateListener
import com.jalvonia.android.amneziawg.AmneziawgStatisticListener
import com.jalvonia.android.model.Locations
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.ConnectionStateTracker
import com.jalvonia.android.util.VpnConnectionChecker
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionManager
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState
import com.jalvonia.android.vpn_connection_manager.base.VpnStateListener
import com.jalvonia.android.vpn_connection_manager.base.VpnStatisticListener
import kotlinx.coroutines.CoroutineName
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.amnezia.awg.backend.Tunnel
import app.tunnel.AmneziaTunnelManager
import vpn.state.IdleState
import vpn.state.TunnelStatistics
import vpn.state.VpnConnected
import vpn.state.VpnConnecting
import vpn.state.VpnDisconnected

class AmneziawgManager(applicationContext: Context) : VpnConnectionManager, AmneziawgStateListener {

    private val context: Context = applicationContext
    private val logTag = "AmneziawgManager"

    private var stateListener: VpnStateListener? = null
    private var statisticListener: VpnStatisticListener? = null
    /**
     * Most recent counters, which are replaced with zeros when the tunnel goes down.
     */
    private var lastStatistic: TunnelStatistics? = null
    /**
     * Set only by onIpAssigned and cleared on every backend state change, so toConnectionState
     * reports UP as connecting at 50 until the IP check succeeds.
     */
    private var ipAssigned: Boolean = false

    private var scope: CoroutineScope = CoroutineScope(
        MainScope().coroutineContext + CoroutineName("connection"),
    )

    private val stateHandler = VpnConnectionChecker(scope)
    private val tunnelBackend = AmneziaTunnelManager(applicationContext)

    init {
        tunnelBackend.setStatisticListener(object : AmneziawgStatisticListener {
            override fun onStatistics(totalTx: Long, totalRx: Long, uptime: Long) {
                // The backend passes tx before rx, but TunnelStatistics takes rx first, so the
                // order is swapped here.
                val statistic = TunnelStatistics(totalRx, totalTx, uptime)
                lastStatistic = statistic
                statisticListener?.onStatistic(statistic)
            }
        })
    }

    override fun onStateChanged(state: Tunnel.State) {
        AppLogger.info(logTag, "onChange state: $state")

        // Clearing the flag before mapping means a new UP maps to connecting rather than
        // connected.
        ipAssigned = false

        val connectionState = toConnectionState(state)
        // Nothing is forwarded here for UP. Progress and the final connected state come from the
        // checker callbacks.
        if (state == Tunnel.State.UP) {
            JalvoNiaApp.getInstance().onVpnConnected()
            startCollecting()
        } else {
            stateHandler.cancel()
            stateListener?.onStateChanged(connectionState)
        }

        // Replaces the last session's counters with zeros for both the listener and lastStatistic.
        if (connectionState is VpnDisconnected) {
            val statistic = TunnelStatistics(0, 0, 0)
            statisticListener?.onStatistic(statistic)
            lastStatistic = statistic
        }
    }

    override fun reattachContext(context: Context) {
        // Nothing to do.
    }

    override fun start(
        context: Context,
        server: Locations,
        inputStream: InputStream,
        proxy: Proxy?,
    ) {
        AppLogger.info(logTag, "Start AmneziaWG")
        ConnectionStateTracker.markFallbackConnected()

        // Connecting at progress 30 is reported before the config loads, so a failure below moves
        // the listener straight to disconnected, carrying the exception.
        stateListener?.onStateChanged(VpnConnecting(server.name, VpnProtocol.WIREGUARD, 30))

        try {
            // Passing this registers the manager as the backend's state listener, so later
            // transitions arrive in onStateChanged.
            tunnelBackend.loadConfig(server.name, inputStream, this)
            tunnelBackend.startTunnel()
        } catch (e: Throwable) {
            EventTracking.getInstance().trackException(e)
            AppLogger.error(logTag, "start AmneziaWG service error: ${e.message}")
            stateListener?.onStateChanged(VpnDisconnected(e))
        }
    }

    private fun startCollecting() {
        // Progress goes through forwardState, a found IP goes through onIpAssigned to connected,
        // and a failed check calls stop.
        stateHandler.checkConnection(
            serverName = tunnelBackend.tunnelName,
            protocol = VpnProtocol.WIREGUARD,
            fetchIp = VpnConnectionChecker.Companion::fetchPublicIp,
            onProgress = ::forwardState,
            onConnected = ::onIpAssigned,
            onFailed = ::onStopRequested,
        )
    }

    fun getConnectionState(): VpnConnectionState {
        return toConnectionState(tunnelBackend.tunnelState)
    }

    /**
     * Example: UP before the IP check gives VpnConnecting at 50, UP after it gives VpnConnected
     * without an IP, and any state other than UP or DOWN gives IdleState.
     */
    private fun toConnectionState(state: Tunnel.State): VpnConnectionState {
        return when (state) {
            Tunnel.State.DOWN -> VpnDisconnected()
            Tunnel.State.UP -> if (ipAssigned) {
                VpnConnected(tunnelBackend.tunnelName, VpnProtocol.WIREGUARD)
            } else {
                VpnConnecting(tunnelBackend.tunnelName, VpnProtocol.WIREGUARD, 50)
            }
            else -> IdleState
        }
    }

    override fun setStateListener(listener: VpnStateListener?) {
        this.stateListener = listener
    }

    override fun setStatisticListener(listener: VpnStatisticListener?) {
        this.statisticListener = listener
    }

    override fun stop() {
        AppLogger.info(logTag, "Stop AmneziaWG")
        // Cancels any running IP check before lowering the tunnel. This method sends nothing to
        // the listeners itself.
        stateHandler.cancel()
        tunnelBackend.stopTunnel()
    }

    private fun forwardState(state: VpnConnectionState) {
        stateListener?.onStateChanged(state)
    }

    private fun onIpAssigned(ip: String) {
        ipAssigned = true
        stateListener?.onStateChanged(
            VpnConnected(tunnelBackend.tunnelName, VpnProtocol.WIREGUARD, ip)
        )
    }

    private fun onStopRequested() {
        // Passed as the checker's failure callback, so a failed IP check stops the tunnel in the
        // same way as a direct stop call.
        stop()
    }
}
