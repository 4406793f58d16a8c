/*
 * Connection state holding the server name, the protocol and an integer percent.
 */
package com.jalvonia.android.vpn_connection_manager.base

import com.jalvonia.android.model.VpnProtocol

data class VpnConnecting(
    val serverName: String,
    val protocol: VpnProtocol,
    val percent: Int
) : VpnConnectionState
