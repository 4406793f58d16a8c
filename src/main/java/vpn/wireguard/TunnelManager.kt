/*
 * Runs one configured WireGuard tunnel through a GoBackend and reports its traffic. configure must
 * be called first to parse a config and build the WireguardTunnel. start then requests the UP
 * state and launches a loop that polls statistics every second into the listener, and stop
 * requests DOWN and cancels that loop. State requests run in MainScope coroutines serialized by
 * stateMutex, so start and stop return before the backend has acted.
 */
package vpn.wireguard

import Ed.C_2
import Ed.M_2
import android.content.Context
import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.BackendException
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Tunnel
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.wireguard.WireguardStateListener
import com.jalvonia.android.wireguard.WireguardStatisticListener
import config.ConfigException
import config.WireguardConfig
import coroutines.CoroutineDelay
import coroutines.CoroutineLauncher
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger

class TunnelManager(applicationContext: Context) {

    private var backend: Backend
    private val context: Context

    private var tunnel: WireguardTunnel? = null

    private var statisticListener: WireguardStatisticListener? = null

    /**
     * Holds the current polling loop; start and stop cancel it so at most one loop is kept.
     */
    private var statsJob: Job? = null
    private val stateMutex = Mutex()

    /**
     * Only the polling job is cancelled by stop; this scope itself stays active for later start
     * calls.
     */
    private val scope = CoroutineScope(MainScope().coroutineContext + C_2("statistic"))

    /**
     * Before configure has run, these return an empty name and DOWN.
     */
    fun getTunnelName(): String = tunnel?.getName() ?: ""

    fun getTunnelState(): Tunnel.State = tunnel?.state ?: Tunnel.State.DOWN

    init {
        Logger.debug("init:")

        // Create the GoBackend
        backend = GoBackend(applicationContext)
        context = applicationContext
    }

    /**
     * Any Throwable from the backend call is tracked, logged and turned into null, so a failed
     * poll skips the listener but does not end the polling loop.
     */
    private suspend fun fetchStatistic(tunnel: WireguardTunnel) {
        val newStatistic = CoroutineLauncher.withContext(M_2.b()) {
            try {
                return@withContext backend.a(tunnel)
            } catch (ex: Throwable) {
                EventTracking.getInstance().trackError(ex)
                Logger.error(ex, "getStatistic: ${ex.message}")
            }
            return@withContext null
        }
        newStatistic?.let {
            // The listener gets tx, rx and the tunnel's own uptime; nothing is sent when no
            // listener is set.
            statisticListener?.onStatistic(it.tx(), it.rx(), tunnel.getUptimeMillis())
        }
        val statStr = newStatistic?.let { "tx=${it.tx()}, rx=${it.rx()}" } ?: "null"
        Logger.debug("getStatistic: [${tunnel.getName()}]: $statStr")
    }

    fun setStatisticListener(statisticListener: WireguardStatisticListener?) {
        this.statisticListener = statisticListener
    }

    /**
     * Each call launches its own coroutine, and the mutex makes the requests run one at a time. A
     * request is skipped when the tunnel's recorded state already equals newState, and that state
     * changes only through the tunnel's onStateChange callback. A BackendException is tracked and
     * logged instead of reaching the caller.
     */
    fun setTunnelState(tunnel: WireguardTunnel, newState: Tunnel.State) {
        CoroutineLauncher.launch(MainScope()) {
            stateMutex.withLock {
                Logger.debug("setTunnelState: [${tunnel.getName()}], ${newState.toString()}")
                if (tunnel.state != newState) {
                    val newTunnelState = CoroutineLauncher.withContext(M_2.b()) {
                        try {
                            return@withContext backend.setState(tunnel, newState, tunnel.config)
                        } catch (ex: BackendException) {
                            EventTracking.getInstance().trackError(ex)
                            Logger.error(ex, "setTunnelState: ${ex.d()}")
                        }
                    }
                    Logger.debug("setTunnelState: newState = $newTunnelState")
                }
            }
        }
    }

    @Throws(ConfigException::class, IOException::class)
    fun configure(name: String, inputStream: InputStream, stateListener: WireguardStateListener) {
        // The !! throws NullPointerException if parse returns null, alongside the declared parse
        // exceptions.
        val config = WireguardConfig.parse(inputStream)!!
        tunnel = WireguardTunnel(name, config, stateListener)
    }

    fun start() {
        val tunnel = tunnel ?: throw IllegalStateException("Tunnel is not configured")
        setTunnelState(tunnel, Tunnel.State.UP)
        // Cancelling the earlier loop keeps repeated start calls from stacking pollers.
        statsJob?.cancel()
        statsJob = CoroutineLauncher.launch(scope) {
            while (true) {
                fetchStatistic(tunnel)
                CoroutineDelay.delay(1000) // Update every second
            }
        }
    }

    fun stop() {
        // Calling stop before configure does nothing.
        val tunnel = tunnel ?: return
        setTunnelState(tunnel, Tunnel.State.DOWN)
        statsJob?.cancel()
        statsJob = null
    }

}
