/*
 * Wraps a native tunnel backend around one loaded configuration. loadConfig parses a stream into
 * the current TunnelConfig. startTunnel asks for UP and starts a statistics poll once per second,
 * and stopTunnel asks for DOWN and cancels that poll. State changes run as main-scope coroutines,
 * one at a time under a mutex, with the blocking backend call moved to the IO dispatcher. If
 * building the backend throws in init, it stays null: state requests are only logged and
 * startTunnel throws.
 */
package app.tunnel

import android.content.Context
import com.jalvonia.android.amneziawg.AmneziawgStateListener
import com.jalvonia.android.amneziawg.AmneziawgStatisticListener
import com.jalvonia.android.util.analytics.EventTracking
import logging.Logger
import org.amnezia.awg.backend.Backend
import org.amnezia.awg.backend.GoBackend
import org.amnezia.awg.backend.Tunnel
import org.amnezia.awg.backend.a_2
import config.ConfigParseException
import config.WgConfigParser
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.InputStream

internal class AmneziaTunnelManager(private val applicationContext: Context) {
    /**
     * Null when construction of the native backend threw in init.
     */
    private var backend: Backend?
    private var tunnel: TunnelConfig? = null

    private var statisticListener: AmneziawgStatisticListener? = null
    /**
     * Scope for the statistics poll; keepAliveJob holds the running loop so a restart or stop can
     * cancel it.
     */
    private val scope = CoroutineScope(MainScope().coroutineContext + CoroutineName("statistic"))
    private var keepAliveJob: Job? = null
    /**
     * Serializes state changes so two requests can't interleave the same-state check and the
     * backend call.
     */
    private val stateMutex = Mutex()

    init {
        Logger.main.debug("init:")
        backend = try {
            GoBackend(applicationContext)
        } catch (t: Throwable) {
            EventTracking.instance.trackException(t)
            Logger.main.error(t, "init: failed to load AmneziaWG native backend (libawg-go.so)")
            null
        }
    }

    val tunnelName: String
        get() = tunnel?.name ?: ""

    val tunnelState: Tunnel.State
        get() = tunnel?.state ?: Tunnel.State.DOWN

    private suspend fun fetchStatistic(s: TunnelConfig) {
        val b = backend
        // Without a backend there are no statistics, but the attempt is still logged
        val statistics = if (b == null) {
            null
        } else {
            // Any throwable is tracked and turned into null here, so a failed query doesn't end
            // the polling loop in startTunnel.
            withContext(Dispatchers.IO) {
                try {
                    b.a(s)
                } catch (t: Throwable) {
                    EventTracking.instance.trackException(t)
                    Logger.main.error(t, "getStatistic: ${t.message}")
                    null
                }
            }
        }

        if (statistics != null) {
            statisticListener?.onStatistics(
                statistics.txBytes,
                statistics.rxBytes,
                s.statisticTag
            )
        }

        val statusAppendix = if (statistics == null) {
            "null"
        } else {
            "tx=${statistics.txBytes}, rx=${statistics.rxBytes}"
        }
        Logger.main.debug("getStatistic: [${s.name}]: $statusAppendix")
    }

    fun setStatisticListener(listener: AmneziawgStatisticListener?) {
        statisticListener = listener
    }

    fun setTunnelState(s: TunnelConfig, state: Tunnel.State) {
        val b = backend
        if (b == null) {
            Logger.main.warn("setTunnelState: AmneziaWG backend unavailable, cannot set state to $state")
            return
        }
        // Returns at once and the change happens later, so callers such as startTunnel carry on
        // before the backend has acted.
        MainScope().launch {
            stateMutex.withLock {
                Logger.main.debug("setTunnelState: [${s.name}], $state")
                val oldState = s.state
                // A request matching the current state skips the backend, e.g. DOWN on a tunnel
                // that is already DOWN.
                if (oldState == state) return@launch
                val newState = withContext(Dispatchers.IO) {
                    try {
                        b.setState(s, state, s.config)
                    } catch (t: a_2) {
                        EventTracking.instance.trackException(t)
                        Logger.main.error(t, "setTunnelState: ${t.d()}")
                        // A tunnel that failed to come up is reported down, which ends the listener's
                        // pending state, and its statistics polling stops.
                        if (state == Tunnel.State.UP) {
                            keepAliveJob?.cancel()
                            s.onStateChange(Tunnel.State.DOWN)
                        }
                    }
                }
                Logger.main.debug("setTunnelState: newState = $newState")
            }
        }
    }

    /**
     * Replaces any loaded tunnel without stopping it; a parse failure throws before the field is
     * assigned, leaving the old config in place.
     */
    @Throws(IOException::class, ConfigParseException::class)
    fun loadConfig(name: String, inputStream: InputStream, stateListener: AmneziawgStateListener) {
        val config = WgConfigParser.parse(inputStream)
        tunnel = TunnelConfig(name, config, stateListener)
    }

    fun startTunnel() {
        if (backend == null) {
            throw IllegalStateException("AmneziaWG backend is not available (native library failed to load)")
        }
        val t = tunnel ?: throw IllegalStateException("Tunnel is not configured")
        setTunnelState(t, Tunnel.State.UP)
        // Cancelling first leaves only one polling loop after repeated starts; the loop captures
        // t, so it keeps polling that config even if loadConfig replaces the tunnel.
        keepAliveJob?.cancel()
        keepAliveJob = scope.launch {
            while (true) {
                fetchStatistic(t)
                delay(1000)
            }
        }
    }

    fun stopTunnel() {
        // Does nothing when no config was ever loaded.
        val c = tunnel ?: return
        setTunnelState(c, Tunnel.State.DOWN)
        keepAliveJob?.cancel()
        keepAliveJob = null
    }
}
