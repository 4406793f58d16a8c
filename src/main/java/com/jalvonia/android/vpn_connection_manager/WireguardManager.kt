package com.jalvonia.android.vpn_connection_manager

import android.content.Context
import com.wireguard.android.backend.Tunnel
import com.jalvonia.android.api.Success
import com.jalvonia.android.model.Locations
import com.jalvonia.android.model.Proxy
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.repository.account.AccountRepository
import com.jalvonia.android.repository.authentication.AuthenticationRepository
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.SecretUtils
import com.jalvonia.android.util.analytics.AnalyticsHelper
import com.jalvonia.android.util.logd
import com.jalvonia.android.vpn_connection_manager.base.VpnConnected
import com.jalvonia.android.vpn_connection_manager.base.VpnConnecting
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionManager
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState
import com.jalvonia.android.vpn_connection_manager.base.VpnDisconnected
import com.jalvonia.android.vpn_connection_manager.base.VpnDisconnecting
import com.jalvonia.android.vpn_connection_manager.base.VpnStateListener
import com.jalvonia.android.vpn_connection_manager.base.VpnStateUnknown
import com.jalvonia.android.vpn_connection_manager.base.VpnStatistic
import com.jalvonia.android.vpn_connection_manager.base.VpnStatisticListener
import com.jalvonia.android.wireguard.WireguardStateListener
import com.jalvonia.android.wireguard.WireguardStatisticListener
import com.jalvonia.android.wireguard.WireguardVpn
import java.io.InputStream
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class WireguardManager(private val applicationContext: Context) : VpnConnectionManager,
    WireguardStateListener {

    var lastStatistic: VpnStatistic? = null
        private set

    private val wireguardVpn: WireguardVpn = WireguardVpn(applicationContext)
    private var vpnStateListener: VpnStateListener? = null
    private var vpnStatisticListener: VpnStatisticListener? = null
    private var isWireguardConnected = false

    /**
     * The scope is built from MainScope's context, so the state callbacks in checkConnection are
     * sent on the main thread.
     */
    private var connectionScope: CoroutineScope =
        CoroutineScope(MainScope().coroutineContext + CoroutineName("connection"))
    private var connectionJob: Job? = null

    init {
        wireguardVpn.setStatisticListener(object : WireguardStatisticListener {
            override fun onUpdated(totalTx: Long, totalRx: Long, uptime: Long) {
                val s = VpnStatistic(totalTx, totalRx, uptime)
                lastStatistic = s
                vpnStatisticListener?.onStatisticUpdated(s)
            }
        })
    }

    override fun setStateListener(listener: VpnStateListener?) {
        vpnStateListener = listener
    }

    override fun setStatisticListener(listener: VpnStatisticListener?) {
        vpnStatisticListener = listener
    }

    fun getState(): VpnConnectionState {
        return mapVpnState(wireguardVpn.state)
    }

    override fun close(context: Context) {
        // Do nothing
    }

    override fun start(context: Context, server: Locations, inputStream: InputStream, proxy: Proxy?) {
        Timber.d("start:")
        logd("start:")

        // Progress 30 marks the tunnel setup phase. It moves to 50 once the tunnel reports UP.
        vpnStateListener?.onVpnStateChanged(VpnConnecting(server.name, VpnProtocol.WIREGUARD, 30))

        try {
            wireguardVpn.setupTunnel(server.name, inputStream, this)
            wireguardVpn.start()
        } catch (e: Throwable) {
            AnalyticsHelper.getInstance(applicationContext).trackError(e)
            Timber.e("start: ${e.message}", e)
            logd("start: ${e.message}")
            // Disconnecting is sent before Disconnected(e), so listeners see the same order as a
            // normal teardown.
            vpnStateListener?.onVpnStateChanged(VpnDisconnecting)
            vpnStateListener?.onVpnStateChanged(VpnDisconnected(e))
        }
    }

    override fun stop() {
        Timber.d("stop:")
        logd("stop:")
        connectionJob?.cancel()
        wireguardVpn.stop()
    }

    override fun onChange(state: Tunnel.State) {
        Timber.d("onChange: $state")
        logd("onChange: $state")
        // Connected status is cleared on every tunnel change, so an UP state maps to
        // Connecting(50) until checkConnection confirms a new public address.
        isWireguardConnected = false

        val connectionState = mapVpnState(state)

        if (state == Tunnel.State.UP) {
            // The listener is not told about UP here. checkConnection reports Connecting first and
            // then Connected only after the address check passes.
            connectionJob = checkConnection()
        } else {
            connectionJob?.cancel()
            vpnStateListener?.onVpnStateChanged(connectionState)
        }

        // Counters are reset to zero on disconnect, so listeners and lastStatistic do not keep
        // showing the old session's traffic.
        if (connectionState is VpnDisconnected) {
            val s = VpnStatistic(0, 0, 0)
            vpnStatisticListener?.onStatisticUpdated(s)
            lastStatistic = s
        }
    }

    private fun mapVpnState(state: Tunnel.State): VpnConnectionState {
        return when (state) {
            Tunnel.State.UP -> {
                if (isWireguardConnected) {
                    VpnConnected(wireguardVpn.getServerName(), VpnProtocol.WIREGUARD)
                } else {
                    VpnConnecting(wireguardVpn.getServerName(), VpnProtocol.WIREGUARD, 50)
                }
            }

            Tunnel.State.DOWN -> {
                VpnDisconnected()
            }

            else -> {
                VpnStateUnknown
            }
        }
    }

    /**
     * Up to 3 attempts: attempt 0 asks the app's own API after 1 s, and attempts 1 and 2 ask
     * ipstack after 2 s each, with a 1 s pause between attempts. Without request time, the last
     * attempt ends about 7 s after UP.
     */
    private fun checkConnection() = connectionScope.launch {
        Timber.d("checkConnection...")
        logd("checkConnection...")

        vpnStateListener?.onVpnStateChanged(VpnConnecting(wireguardVpn.getServerName(), VpnProtocol.WIREGUARD, 50))

        var n = 0
        var isChecked = false
        while (!isChecked) {
            try {
                // Delaying first attempt and first retry is different
                val delayLength = if (n == 0) 1000L else 2000L
                delay(delayLength)

                Timber.d("checkConnection: get ip... (retry=$n)")
                logd("checkConnection: get ip... (retry=$n)")

                if (n == 0) {
                    // check remote address via the app's own API
                    val result = AccountRepository.getInstance().getRemoteAddressAsync().await()
                    if (result is Success) {
                        val remoteAddress = result.value.remoteAddress
                        if (remoteAddress != null) {
                            // An attempt succeeds only if the reported address differs from the
                            // stored original address. A null or unchanged address counts as a
                            // failed attempt.
                            if (remoteAddress != Preferences().originalIpAddress) {
                                logd("connected, remote address - api.vpnservice.example")
                                isChecked = true
                                isWireguardConnected = true
                                vpnStateListener?.onVpnStateChanged(VpnConnected(wireguardVpn.getServerName(), VpnProtocol.WIREGUARD, remoteAddress))
                                // Leaves the loop before n++, so isChecked stays true and stop()
                                // is skipped.
                                break
                            }
                        }
                    }
                } else {
                    // check remote address - api.ipstack
                    val ipstackKey = AuthenticationRepository.getInstance().authentication?.ipstackKey
                    val url = "https://api.ipstack.com/check?access_key=${SecretUtils.decryptIpStack(ipstackKey)}"
                    val result = AccountRepository.getInstance().getRemoteIpStack(url)
                    if (result is Success) {
                        val ip = result.value.ip
                        if (ip != null) {
                            if (ip != Preferences().originalIpAddress) {
                                logd("connected, remote address - api.ipstack, retry: $n")
                                isChecked = true
                                isWireguardConnected = true
                                vpnStateListener?.onVpnStateChanged(VpnConnected(wireguardVpn.getServerName(), VpnProtocol.WIREGUARD, ip))
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                AnalyticsHelper.getInstance(applicationContext).trackError(e)
                Timber.e(e, "checkConnection: error: ${e.message}")
                logd("checkConnection: error: ${e.message}")
            }

            n++

            if (n >= 3) break
            // Progress rises by 10 per failed attempt: 60 after attempt 0 and 70 after attempt 1.
            vpnStateListener?.onVpnStateChanged(VpnConnecting(wireguardVpn.getServerName(), VpnProtocol.WIREGUARD, 50 + n * 10))
            delay(1000L)
        }

        if (!isChecked) {
            // Timeout and trigger failure
            stop()
        }
    }
}
