/*
 * Wraps the WireGuard GoBackend to bring one configured tunnel up and down and to report its
 * transfer totals. setupTunnel parses a config and stores the tunnel, and start throws unless that
 * has happened first. start and stop hand state changes to setTunnelState, which applies them one
 * at a time under stateMutex with the backend call on the IO dispatcher. start also runs a loop on
 * the main thread that reads statistics and passes them to the optional listener.
 */
package com.jalvonia.android.wireguard

import android.content.Context
import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.BackendException
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.BadConfigException
import com.wireguard.config.Config
import com.jalvonia.android.util.analytics.AnalyticsHelper
import java.io.IOException
import java.io.InputStream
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
import timber.log.Timber

class WireguardVpn(private val applicationContext: Context) {
    private var backend: Backend

    /**
     * Built on the main dispatcher, so listener callbacks run on the main thread, while
     * getStatistic moves the backend read to IO.
     */
    private val statisticsScope = CoroutineScope(MainScope().coroutineContext + CoroutineName("statistic"))

    private var statisticJob: Job? = null
    /**
     * Held around each backend state change, so an up and a down requested close together never
     * reach the backend at the same time.
     */
    private val stateMutex = Mutex()
    private var tunnel: WireguardTunnel? = null

    private var statisticListener: WireguardStatisticListener? = null

    /**
     * Reads DOWN when no tunnel has been set up.
     */
    val state: Tunnel.State
        get() = tunnel?.getState() ?: Tunnel.State.DOWN

    val serverName: String
        get() = tunnel?.name ?: ""

    init {
        Timber.d("init:")
        backend = GoBackend(applicationContext)
    }

    @Throws(BadConfigException::class, IOException::class)
    fun setupTunnel(name: String, inputStream: InputStream, stateListener: WireguardStateListener) {
        // A parse failure throws before the assignment, so the previously stored tunnel stays in
        // place.
        val config = Config.parse(inputStream)
        tunnel = WireguardTunnel(name, config, stateListener)
    }

    fun start() {
        val tunnel = tunnel ?: throw IllegalStateException("Tunnel is not configured")
        setTunnelState(tunnel, Tunnel.State.UP)
        // Poll transfer statistics once a second
        statisticJob?.cancel()
        // The loop keeps this tunnel instance, even if setupTunnel later stores another one.
        statisticJob = statisticsScope.launch {
            // Ends only when stop or a later start cancels the job at the delay.
            while (true) {
                getStatistic(tunnel)
                delay(1000)
            }
        }
    }

    fun stop() {
        // With no tunnel set up, stop does nothing and leaves any polling job alone.
        tunnel?.let {
            setTunnelState(it, Tunnel.State.DOWN)
            statisticJob?.cancel()
            statisticJob = null
        }
    }

    fun setStatisticListener(listener: WireguardStatisticListener?) {
        // Read on every poll, so a new or null listener takes effect at the next tick.
        statisticListener = listener
    }

    private fun setTunnelState(tunnel: WireguardTunnel, state: Tunnel.State) {
        // Runs asynchronously, so start and stop return before the backend has changed state;
        // polling begins before the tunnel is up and ends if bringing it up fails.
        MainScope().launch {
            stateMutex.withLock {
                Timber.d("setTunnelState: [${tunnel.name}], $state")
                // A repeated request is skipped, so calling start twice makes only one backend
                // call.
                if (tunnel.getState() == state) return@launch
                val newState = withContext(Dispatchers.IO) {
                    try {
                        backend.setState(tunnel, state, tunnel.getConfig())
                    } catch (e: BackendException) {
                        AnalyticsHelper.getInstance(applicationContext).trackError(e)
                        Timber.e(e, "setTunnelState: ${e.reason}")
                        // A tunnel that failed to come up is reported down, which ends the listener's
                        // pending state, and its statistics polling stops.
                        if (state == Tunnel.State.UP) {
                            statisticJob?.cancel()
                            tunnel.onStateChange(Tunnel.State.DOWN)
                        }
                    }
                }
                Timber.d("setTunnelState: newState = $newState")
            }
        }
    }

    private suspend fun getStatistic(tunnel: WireguardTunnel) {
        val statistics = withContext(Dispatchers.IO) {
            // Any failure yields null, so that tick logs but sends nothing to the listener.
            try {
                backend.getStatistics(tunnel)
            } catch (e: Throwable) {
                AnalyticsHelper.getInstance(applicationContext).trackError(e)
                Timber.e(e, "getStatistic: ${e.message}")
                null
            }
        }
        // Sends the totals in the order tx then rx, followed by the tunnel's uptime.
        statistics?.let { statisticListener?.onStatistic(it.totalTx(), it.totalRx(), tunnel.getUptime()) }
        Timber.d("getStatistic: [${tunnel.name}]: " + if (statistics == null) "null" else "tx=${statistics.totalTx()}, rx=${statistics.totalRx()}")
    }
}
