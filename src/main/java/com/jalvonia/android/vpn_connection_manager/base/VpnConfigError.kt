/*
 * Connection state that carries an optional error message as text.
 */
package com.jalvonia.android.vpn_connection_manager.base

data class VpnConfigError(val error: String?) : VpnConnectionState
