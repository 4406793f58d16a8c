// Stand-in for com.wireguard.android:tunnel's GoBackend (not served; the Go engine cannot run here).
// It needs the VPN permission like the real one, marks the tunnel up or down and reports the bytes
// this app moved since the tunnel came up. While up, the machine's traffic leaves from the peer's
// endpoint: the system property tunnel.exit.address holds it (the backend replacement reads it).
package com.wireguard.android.backend

import android.content.Context
import android.net.TrafficStats
import android.os.Process
import com.wireguard.config.Config

class GoBackend(private val context: Context) : Backend {
    private var current: Tunnel? = null
    private var baseTx = 0L
    private var baseRx = 0L

    override fun setState(tunnel: Tunnel, state: Tunnel.State, config: Config?): Tunnel.State {
        val target = if (state == Tunnel.State.TOGGLE) {
            if (current === tunnel) Tunnel.State.DOWN else Tunnel.State.UP
        } else state
        if (target == Tunnel.State.UP) {
            if (config == null) throw BackendException(BackendException.Reason.TUNNEL_MISSING_CONFIG)
            if (android.net.VpnService.prepare(context) != null) {
                throw BackendException(BackendException.Reason.VPN_NOT_AUTHORIZED)
            }
            current?.takeIf { it !== tunnel }?.onStateChange(Tunnel.State.DOWN)
            current = tunnel
            config.peers.firstNotNullOfOrNull { it["endpoint"] }?.let { System.setProperty("tunnel.exit.address", it.substringBeforeLast(':')) }
            baseTx = uidTx()
            baseRx = uidRx()
        } else if (current === tunnel) {
            current = null
            System.clearProperty("tunnel.exit.address")
        }
        tunnel.onStateChange(target)
        return target
    }

    override fun getStatistics(tunnel: Tunnel): Statistics =
        if (current === tunnel) Statistics(maxOf(0, uidTx() - baseTx), maxOf(0, uidRx() - baseRx))
        else Statistics(0, 0)

    private fun uidTx() = maxOf(0L, TrafficStats.getUidTxBytes(Process.myUid()))
    private fun uidRx() = maxOf(0L, TrafficStats.getUidRxBytes(Process.myUid()))
}
