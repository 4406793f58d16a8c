/*
 * Marker type for connection states passed to state listeners; declares no members.
 */
package com.jalvonia.android.vpn_connection_manager.base

interface VpnConnectionState
