package vpn.state

import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState

/**
 * A [VpnConnectionState] while the best server is being measured and picked.
 */
object SelectingServerState : VpnConnectionState
