/*
 * Callback receiving each VPN connection state change as a VpnConnectionState.
 */
package com.jalvonia.android.vpn_connection_manager.base

interface VpnStateListener {
    fun onStateChanged(state: VpnConnectionState)
}
