package vpn.state

import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState

/**
 * A [VpnConnectionState] that represents the state that the VPN is disconnected.
 *
 * @constructor Creates a new instance of [VpnDisconnected].
 * @param error The error that occured that resulted in a disconnection.
 */
data class VpnDisconnected(val error: Throwable? = null) : VpnConnectionState
