// Stand-in for the com.torlanex.ixrenix VPN client library (not served): CIDR parsing and the
// network callback that tells the client about network changes.
package com.torlanex.ixrenix.utils

import android.net.ConnectivityManager
import android.net.Network
import com.torlanex.ixrenix.VpnClient

class NetworkUtils {
    companion object {
        /** "10.0.0.0/8" gives ("10.0.0.0", 8); a bad prefix or a missing slash gives null. */
        fun convertCidrToAddressPrefixPair(cidr: String): Pair<String, Int>? {
            val parts = cidr.trim().split('/')
            if (parts.size != 2 || parts[0].isEmpty()) return null
            val prefix = parts[1].toIntOrNull() ?: return null
            val max = if (':' in parts[0]) 128 else 32
            return if (prefix in 0..max) parts[0] to prefix else null
        }

        class NetworkCollector : ConnectivityManager.NetworkCallback() {
            @Volatile
            private var client: VpnClient? = null

            fun startNotifying(client: VpnClient) {
                this.client = client
            }

            fun stopNotifying() {
                client = null
            }

            override fun onAvailable(network: Network) {
                client?.notifyNetworkChange(true)
            }

            override fun onLost(network: Network) {
                client?.notifyNetworkChange(false)
            }
        }
    }
}
