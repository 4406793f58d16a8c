package vpn.state

import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState

/**
 * A [VpnConnectionState] for the moment a server has to be chosen before connecting.
 */
object ServerSelectState : VpnConnectionState
