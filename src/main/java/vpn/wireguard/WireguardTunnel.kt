/*
 * Implements the WireGuard library's Tunnel for one named config. It records the state the backend
 * reports, times the current connection and forwards every change to the listener.
 */
package vpn.wireguard

import com.wireguard.android.backend.Tunnel
import com.jalvonia.android.wireguard.WireguardStateListener
import config.WireguardConfig
import logging.Logger

class WireguardTunnel(
    private val name: String,
    val config: WireguardConfig,
    private val stateListener: WireguardStateListener
) : Tunnel {

    private var connectedAt: Long? = null

    /**
     * The private setter means TunnelManager reads only states reported through onStateChange.
     */
    var state: Tunnel.State = Tunnel.State.DOWN
        private set

    // Callback that the WireGuard library invokes when the tunnel state changes.
    override fun onStateChange(newState: Tunnel.State) {
        Logger.debug("onStateChange: [$name]: ${this.state} -> $newState")
        this.state = newState
        // Any state other than UP clears the start time, so uptime falls back to 0.
        connectedAt = if (newState == Tunnel.State.UP) System.currentTimeMillis() else null
        stateListener.onStateChanged(newState)
    }

    fun getUptimeMillis(): Long {
        // For example, connectedAt 10000 and a current time of 13500 give 3500 ms.
        return connectedAt?.let { System.currentTimeMillis() - it } ?: 0
    }

    override fun getName(): String = name
}
