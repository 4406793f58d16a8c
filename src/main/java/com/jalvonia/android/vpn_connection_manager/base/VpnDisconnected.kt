/*
 * Disconnected state that can hold a Throwable, which is null by default.
 */
package com.jalvonia.android.vpn_connection_manager.base

data class VpnDisconnected(val error: Throwable? = null) : VpnConnectionState
