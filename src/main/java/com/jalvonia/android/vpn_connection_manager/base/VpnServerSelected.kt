/*
 * Stateless singleton state, so a type or identity check is enough to match it.
 */
package com.jalvonia.android.vpn_connection_manager.base

object VpnServerSelected : VpnConnectionState
