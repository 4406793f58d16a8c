package vpn.state

import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState

/**
 * A [VpnConnectionState] that represents the VPN trying to connect.
 *
 * @constructor Create a new instance of [VpnConnecting].
 * @param serverName The name of the server that the VPN is trying to connect to
 * @param protocol The protocol used to connect to the server
 * @param percent The percentage of the connection that has been established.
 */
data class VpnConnecting(val serverName: String, val protocol: VpnProtocol, val percent: Int) : VpnConnectionState {
    /**
     * Overrides the data-class toString so the protocol appears by its logName. The percent is
     * printed as given, with no range check.
     */
    override fun toString(): String =
        "VpnConnecting(serverName=$serverName, protocol=${protocol.logName}, percent=$percent)"
}
