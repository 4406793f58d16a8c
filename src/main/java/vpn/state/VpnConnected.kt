package vpn.state

import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState

/**
 * A [VpnConnectionState] that represents the VPN that is connected.
 *
 * @constructor Create a new instance of [VpnConnected].
 * @param serverName The name of server the VPN is connected to
 * @param protocol The protocol used to connect to the server
*/

data class VpnConnected(
    val serverName: String,
    val protocol: VpnProtocol,
    val ip: String? = null,
) : VpnConnectionState {
    /**
     * Logs the protocol by its logName instead of its own toString. An unknown ip prints as
     * "null".
     */
    override fun toString(): String = "VpnConnected(serverName=$serverName, protocol=${protocol.logName}, ip=$ip)"
}
