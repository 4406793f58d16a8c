/*
 * Maps each connection state from the connection manager onto the home view model by switching the
 * pending-reconnect flag, triggering follow-up actions and writing the matching VpnState into the
 * model's mutable state flow. Of the six states handled, Disconnected, ConfigError and Connecting
 * clear the flag, Connected sets it, and Disconnecting and ServerSelect leave it as it is.
 */
package com.jalvonia.android.presentation.tabs.home

import com.jalvonia.android.presentation.tabs.home.HomeViewModel.VpnState
import com.jalvonia.android.vpn_connection_manager.ConnectionManager
import kotlinx.coroutines.flow.update

// Reacts to each connection state reported by the connection manager
internal suspend fun emit(model: HomeViewModel, state: ConnectionManager.ConnectionState): Unit {
                    when (state) {
                        is ConnectionManager.ConnectionState.Disconnected -> {
                            model.setPendingReconnect(false)
                            model.disconnectVpn()
                        }

                        is ConnectionManager.ConnectionState.ConfigError -> {
                            model.setPendingReconnect(false)
                            model.resetTimer()
                            model.onConfigError()
                            // The state becomes ConfigError, carrying the connection label as read
                            // after onConfigError has run.
                            model.getVpnStateMutable().update { VpnState.ConfigError(model.getConnectionLabel()) }
                        }

                        is ConnectionManager.ConnectionState.Disconnecting -> {
                            model.getVpnStateMutable().update { VpnState.Idle }
                        }

                        is ConnectionManager.ConnectionState.Connecting -> {
                            model.setPendingReconnect(false)
                            model.getVpnStateMutable().update {
                                // rotateKey is true whenever getTimer() returns non-null.
                                VpnState.Connecting(rotateKey = model.getTimer() != null)
                            }
                            model.fetchLocations()
                        }

                        is ConnectionManager.ConnectionState.Connected -> {
                            model.connectWithProtocol(state.ipAddress)
                            // The flag makes repeated Connected states run resolveAds only once,
                            // until a Disconnected, ConfigError or Connecting state clears it.
                            if (!model.isPendingReconnect()) {
                                model.setPendingReconnect(true)
                                model.resolveAds()
                            }
                        }

                        is ConnectionManager.ConnectionState.ServerSelect -> {
                            model.getVpnStateMutable().update { VpnState.Loading }
                        }
                    }
                }
