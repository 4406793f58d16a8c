/*
 * Turns tunnel state objects into the manager's own connectionState flow and logs each change
 * under the manager's tag. Connecting, disconnecting and server-select states are emitted
 * directly, while connected and disconnected states go to setConnectedState and
 * processVpnDisconnected.
 */
package com.jalvonia.android.vpn_connection_manager

import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState
import vpn.state.DisconnectingState
import vpn.state.ServerSelectState
import vpn.state.VpnConnected
import vpn.state.VpnConnecting
import vpn.state.VpnDisconnected

/**
 * Each check is a separate if rather than an else-if. A state object that matches none of the
 * types does nothing.
 */
internal suspend fun ConnectionManager.handleState(state: VpnConnectionState) {
    if (state is VpnConnecting) {
        AppLogger.logger.info(tag, "VpnConnecting")
        connectionState.emit(ConnectionManager.ConnectionState.Connecting)
    }

    if (state is VpnConnected) {
        AppLogger.logger.info(tag, "VpnConnected")
        setConnectedState(state.ip)
    }

    if (state is DisconnectingState) {
        AppLogger.logger.info(tag, "VpnDisconnecting")
        connectionState.emit(ConnectionManager.ConnectionState.Disconnecting)
    }

    if (state is VpnDisconnected) {
        // A null error gives a null message, which is logged as "no error" and passed on as null.
        val message = state.error?.message

        // The log level depends on manuallyDisconnectedUser. The disconnect processing below runs
        // the same way in both cases.
        if (manuallyDisconnectedUser) {
            AppLogger.logger.warn(tag, "VpnDisconnected: ${message ?: "no error"}")
        } else {
            AppLogger.logger.info(tag, "VpnDisconnected: ${message ?: "no error"}")
        }

        processVpnDisconnected(message)
    }

    if (state is ServerSelectState) {
        AppLogger.logger.info(tag, "VpnServerSelect")
        connectionState.emit(ConnectionManager.ConnectionState.ServerSelect)
    }
}
