/*
 * Wraps one named WireGuard config as a backend Tunnel and keeps its last reported state. It
 * records when the tunnel went UP and passes each state change on to the listener. Uptime is
 * worked out from that recorded time.
 */
package com.jalvonia.android.wireguard

import com.wireguard.android.backend.Tunnel
import timber.log.Timber

class WireguardTunnel(
    private val name: String,
    private val config: com.wireguard.config.Config,
    private val stateListener: WireguardStateListener,
): Tunnel {

    private var startTime: Long? = null

    private var state: Tunnel.State = Tunnel.State.DOWN

    override fun getName(): String = name

    override fun onStateChange(newState: Tunnel.State) {
        Timber.d("onStateChange: [${name}]: ${this.state} -> $newState")
        this.state = newState
        // Any state other than UP clears the start time, so getUptime then returns 0.
        startTime = if (newState == Tunnel.State.UP) System.currentTimeMillis() else null
        stateListener.onStateChanged(newState)
    }

    fun getConfig(): com.wireguard.config.Config = config

    fun getState(): Tunnel.State = state

    fun getUptime(): Long = startTime?.let { System.currentTimeMillis() - it } ?: 0L
}
