// Stand-in for the com.torlanex.ixrenix VPN client (not served; its native engine cannot run
// here). It checks the TOML config as the client would ([endpoint] with hostname, addresses,
// username and password; [listener.tun]), reports CONNECTING then CONNECTED (or DISCONNECTED for a
// config it cannot use) and logs the handshake answer under the native log tag.
package com.torlanex.ixrenix

import android.os.ParcelFileDescriptor
import android.util.Log
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import t2.a_2
import t2.c_2
import java.net.InetAddress

class VpnClient(private val config: String, private val listener: VpnClientListener) {

    @Serializable
    private class ClientConfig(val endpoint: EndpointConfig, val listener: Listener)

    @Serializable
    private class EndpointConfig(
        val hostname: String,
        val addresses: List<String>,
        val username: String,
        val password: String,
        @SerialName("dns_upstreams") val dnsUpstreams: List<String> = emptyList(),
    )

    @Volatile
    private var state = VpnState.DISCONNECTED
    private var worker: Thread? = null

    fun start(tun: ParcelFileDescriptor?): Boolean {
        if (state != VpnState.DISCONNECTED) return false
        val parsed = try {
            a_2(c_2(true, false, true)).c(ClientConfig.serializer(), config)
        } catch (e: Exception) {
            LOG.error("Bad config: $e")
            return false
        }
        if (parsed.endpoint.addresses.isEmpty() || parsed.endpoint.username.isEmpty()) {
            LOG.error("Config has no endpoint address or username")
            return false
        }
        setState(VpnState.CONNECTING)
        worker = Thread({
            listener.onConnectionInfo("endpoint ${parsed.endpoint.hostname} ${parsed.endpoint.addresses.first()}")
            Log.i(NATIVE_TAG, "Response: HTTP/1.1 200 OK")
            if (state == VpnState.CONNECTING) setState(VpnState.CONNECTED)
        }, "VpnClient").apply { start() }
        return true
    }

    /** Told by the network collector when the underlying network comes or goes. */
    fun notifyNetworkChange(available: Boolean) {
        if (state == VpnState.DISCONNECTED) return
        setState(if (available) VpnState.RECOVERING else VpnState.WAITING_FOR_NETWORK)
        if (available) setState(VpnState.CONNECTED)
    }

    fun stop() {
        worker?.join(1000)
        if (state != VpnState.DISCONNECTED) setState(VpnState.DISCONNECTED)
    }

    fun close() {
        worker = null
    }

    private fun setState(newState: VpnState) {
        state = newState
        listener.onStateChanged(newState.code)
    }

    companion object {
        private val LOG = Logger("VpnClient")
        private const val NATIVE_TAG = "IxreNix_Native"

        /** [included] minus [excluded] as CIDR strings, or null if one of them is not a CIDR. */
        fun excludeCidr(included: List<String>, excluded: List<String>): List<String>? {
            val inc = included.map { parse(it) ?: return null }
            val exc = excluded.map { parse(it) ?: return null }
            return inc.flatMap { range -> exc.fold(listOf(range)) { acc, cut -> acc.flatMap { subtract(it, cut) } } }
                .map { (addr, bits) -> "${InetAddress.getByAddress(addr).hostAddress}/$bits" }
        }

        private fun parse(cidr: String): Pair<ByteArray, Int>? {
            val (address, prefix) = com.torlanex.ixrenix.utils.NetworkUtils.convertCidrToAddressPrefixPair(cidr) ?: return null
            return try {
                InetAddress.getByName(address).address to prefix
            } catch (e: Exception) {
                null
            }
        }

        private fun bit(addr: ByteArray, i: Int) = (addr[i / 8].toInt() shr (7 - i % 8)) and 1

        private fun contains(range: Pair<ByteArray, Int>, other: Pair<ByteArray, Int>): Boolean =
            range.first.size == other.first.size && other.second >= range.second &&
                (0 until range.second).all { bit(range.first, it) == bit(other.first, it) }

        /** [range] without [cut]: the range itself, nothing, or the sibling halves around the cut. */
        private fun subtract(range: Pair<ByteArray, Int>, cut: Pair<ByteArray, Int>): List<Pair<ByteArray, Int>> = when {
            contains(cut, range) -> emptyList()
            !contains(range, cut) -> listOf(range)
            else -> (range.second until cut.second).map { i ->
                val sibling = cut.first.copyOf()
                val byte = i / 8
                sibling[byte] = (sibling[byte].toInt() xor (1 shl (7 - i % 8))).toByte()
                for (j in i + 1 until sibling.size * 8) {
                    sibling[j / 8] = (sibling[j / 8].toInt() and (1 shl (7 - j % 8)).inv()).toByte()
                }
                sibling to (i + 1)
            }
        }
    }
}
