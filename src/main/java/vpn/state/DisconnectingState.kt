package vpn.state

import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState

/**
 * A [VpnConnectionState] for a tunnel that is being taken down.
 */
object DisconnectingState : VpnConnectionState
