package vpn.state

import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState

/**
 * A [VpnConnectionState] for a tunnel that has not been started or whose state is not known.
 */
object IdleState : VpnConnectionState
