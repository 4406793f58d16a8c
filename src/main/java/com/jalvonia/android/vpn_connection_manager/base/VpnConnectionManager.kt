/*
 * Contract for a VPN backend: start a tunnel to a location from a config stream with an optional
 * proxy, stop it, and report state through a listener.
 */
package com.jalvonia.android.vpn_connection_manager.base

import android.content.Context
import com.valtavo.kotlinapiclient.model.Proxy
import com.jalvonia.android.model.Locations
import java.io.InputStream

interface VpnConnectionManager {
    fun start(context: Context, server: Locations, vpnConf: InputStream, proxy: Proxy? = null)

    fun stop()

    fun setStateListener(listener: VpnStateListener?)

    /**
     * Optional hooks default to no-ops, so implementations override only what they support.
     */
    fun setStatisticListener(listener: VpnStatisticListener?) {}

    /** Releases what the manager holds on [context] (service bindings, listeners). */
    fun dispose(context: Context) {}

    fun reattachContext(context: Context) {}
}
