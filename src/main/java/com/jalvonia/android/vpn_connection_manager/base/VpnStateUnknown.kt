/*
 * Singleton VpnConnectionState with no fields, used as one value among the other states.
 */
package com.jalvonia.android.vpn_connection_manager.base

object VpnStateUnknown: VpnConnectionState
