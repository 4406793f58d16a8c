/*
 * Connection state with no data, kept as one shared singleton object.
 */
package com.jalvonia.android.vpn_connection_manager.base

object VpnServerSelect : VpnConnectionState
