/*
 * Connection state naming the server, the protocol and an optional IP address.
 */
package com.jalvonia.android.vpn_connection_manager.base

import com.jalvonia.android.model.VpnProtocol

data class VpnConnected(
    val serverName: String,
    val protocol: VpnProtocol,
    val ip: String? = null
) : VpnConnectionState
