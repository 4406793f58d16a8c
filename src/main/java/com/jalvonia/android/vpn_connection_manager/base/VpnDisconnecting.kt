/*
 * Singleton connection state with no fields, so every reference is the same object.
 */
package com.jalvonia.android.vpn_connection_manager.base

object VpnDisconnecting: VpnConnectionState
