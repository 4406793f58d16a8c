/*
 * Drives a WireGuard tunnel for the app's VPN layer and turns its raw tunnel states into the app's
 * connection states and statistics. Calling start sets up the tunnel with this object as its state
 * listener, so tunnel changes come back through onStateChanged. A tunnel that is UP is reported
 * only as connecting until checkConnection sees a public IP that differs from the stored original
 * one. The isWireguardConnected flag, read by mapVpnState, records that check's result, and
 * connectionJob holds the running check so that stop or a non-UP state can cancel it.
 */
package com.jalvonia.android.vpn_connection_manager

import android.content.Context
import com.wireguard.android.backend.Tunnel
import com.jalvonia.android.model.Locations
import com.valtavo.kotlinapiclient.model.Proxy
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.VpnConnectionChecker
import com.jalvonia.android.util.analytics.AnalyticsHelper
import com.jalvonia.android.util.logd
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionManager
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState
import com.jalvonia.android.vpn_connection_manager.base.VpnStateListener
import com.jalvonia.android.vpn_connection_manager.base.VpnStatisticListener
import com.jalvonia.android.wireguard.WireguardStateListener
import com.jalvonia.android.wireguard.WireguardStatisticListener
import com.jalvonia.android.wireguard.WireguardVpn
import vpn.state.DisconnectingState
import vpn.state.IdleState
import vpn.state.TunnelStatistics
import vpn.state.VpnConnected
import vpn.state.VpnConnecting
import vpn.state.VpnDisconnected
import java.io.InputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class WireguardManager(private val applicationContext: Context) : VpnConnectionManager,
    WireguardStateListener {

    /**
     * Holds the most recent figures pushed to the statistic listener, and is reset to zeros when
     * the tunnel reports DOWN.
     */
    var lastStatistic: TunnelStatistics? = null
        private set

    private val wireguardVpn: WireguardVpn = WireguardVpn(applicationContext)
    private var vpnStateListener: VpnStateListener? = null
    private var vpnStatisticListener: VpnStatisticListener? = null
    /**
     * Set true only by a passed IP check and cleared on every tunnel state change, so UP maps to
     * VpnConnected only after verification.
     */
    private var isWireguardConnected = false

    /**
     * MainScope runs on the main dispatcher, so the check loop and the listener calls it makes run
     * on the main thread.
     */
    private var connectionScope: CoroutineScope =
        CoroutineScope(MainScope().coroutineContext + CoroutineName("connection"))
    private var connectionJob: Job? = null

    init {
        // Each tunnel statistic callback is cached in lastStatistic before it is forwarded, so
        // callers can read the last figures without a listener.
        wireguardVpn.setStatisticListener(object : WireguardStatisticListener {
            override fun onStatistic(totalTx: Long, totalRx: Long, uptime: Long) {
                val s = TunnelStatistics(totalRx, totalTx, uptime)
                lastStatistic = s
                vpnStatisticListener?.onStatistic(s)
            }
        })
    }

    override fun setStateListener(listener: VpnStateListener?) {
        vpnStateListener = listener
    }

    override fun setStatisticListener(listener: VpnStatisticListener?) {
        vpnStatisticListener = listener
    }

    /**
     * Reflects the IP check as well: an UP tunnel reads as VpnConnecting(50) until the check has
     * passed.
     */
    fun getState(): VpnConnectionState {
        return mapVpnState(wireguardVpn.state)
    }

    override fun dispose(context: Context) {
        // Do nothing
    }

    override fun start(context: Context, server: Locations, inputStream: InputStream, proxy: Proxy?) {
        Timber.d("start:")
        logd("start:")

        // Progress starts at 30 here, and the connection check then moves it through 50, 60 and
        // 70.
        vpnStateListener?.onStateChanged(VpnConnecting(server.name, VpnProtocol.WIREGUARD, 30))

        try {
            wireguardVpn.setupTunnel(server.name, inputStream, this)
            wireguardVpn.start()
        } catch (e: Throwable) {
            AnalyticsHelper.getInstance(applicationContext).trackError(e)
            Timber.e("start: ${e.message}", e)
            logd("start: ${e.message}")
            // A failed setup is reported as DisconnectingState followed by VpnDisconnected
            // carrying the cause, with no tunnel state callback involved.
            vpnStateListener?.onStateChanged(DisconnectingState)
            vpnStateListener?.onStateChanged(VpnDisconnected(e))
        }
    }

    override fun stop() {
        Timber.d("stop:")
        logd("stop:")
        connectionJob?.cancel()
        wireguardVpn.stop()
    }

    override fun onStateChanged(state: Tunnel.State) {
        Timber.d("onChange: $state")
        logd("onChange: $state")
        // Any new tunnel state makes the earlier IP check result stale.
        isWireguardConnected = false

        val connectionState = mapVpnState(state)

        // UP is not forwarded directly, because checkConnection reports it as connecting and later
        // as connected.
        if (state == Tunnel.State.UP) {
            connectionJob = checkConnection()
        } else {
            connectionJob?.cancel()
            vpnStateListener?.onStateChanged(connectionState)
        }

        // DOWN maps to VpnDisconnected, so listeners get zeroed statistics on disconnect.
        if (connectionState is VpnDisconnected) {
            val s = TunnelStatistics(0, 0, 0)
            vpnStatisticListener?.onStatistic(s)
            lastStatistic = s
        }
    }

    /**
     * Every tunnel state other than UP and DOWN collapses to IdleState.
     */
    private fun mapVpnState(state: Tunnel.State): VpnConnectionState {
        return when (state) {
            Tunnel.State.UP -> {
                if (isWireguardConnected) {
                    VpnConnected(wireguardVpn.serverName, VpnProtocol.WIREGUARD)
                } else {
                    VpnConnecting(wireguardVpn.serverName, VpnProtocol.WIREGUARD, 50)
                }
            }

            Tunnel.State.DOWN -> {
                VpnDisconnected()
            }

            else -> {
                IdleState
            }
        }
    }

    /**
     * Makes at most three IP checks. The first waits 1000 ms, each later one waits 1000 + 2000 ms,
     * and the progress steps are 50, 60 and 70.
     */
    private fun checkConnection() = connectionScope.launch {
        Timber.d("checkConnection...")
        logd("checkConnection...")

        vpnStateListener?.onStateChanged(VpnConnecting(wireguardVpn.serverName, VpnProtocol.WIREGUARD, 50))

        var n = 0
        var isChecked = false
        while (!isChecked) {
            try {
                // Delaying first attempt and first retry is different
                val delayLength = if (n == 0) 1000L else 2000L
                delay(delayLength)

                Timber.d("checkConnection: get ip... (retry=$n)")
                logd("checkConnection: get ip... (retry=$n)")

                // attempt 0 asks the app's own API, later attempts ask ipstack
                val ip = VpnConnectionChecker.fetchPublicIp(n)
                // An IP equal to the stored original means traffic is not yet going through the
                // tunnel, so the loop tries again.
                if (ip != null && ip != Preferences().originalIpAddress) {
                    logd("connected, remote address: $ip, retry: $n")
                    isChecked = true
                    isWireguardConnected = true
                    vpnStateListener?.onStateChanged(VpnConnected(wireguardVpn.serverName, VpnProtocol.WIREGUARD, ip))
                    break
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AnalyticsHelper.getInstance(applicationContext).trackError(e)
                Timber.e(e, "checkConnection: error: ${e.message}")
                logd("checkConnection: error: ${e.message}")
            }

            // Exceptions count as attempts too, so a failing lookup still ends after n reaches 3.
            n++

            if (n >= 3) break
            vpnStateListener?.onStateChanged(VpnConnecting(wireguardVpn.serverName, VpnProtocol.WIREGUARD, 50 + n * 10))
            delay(1000L)
        }

        // Reached when all three attempts fail, and stop() then takes the tunnel down.
        if (!isChecked) {
            // Timeout and trigger failure
            stop()
        }
    }
}
