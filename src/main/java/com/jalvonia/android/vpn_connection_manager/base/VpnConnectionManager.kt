package com.jalvonia.android.vpn_connection_manager.base

import android.content.Context
import com.valtavo.kotlinapiclient.model.Proxy
import com.jalvonia.android.model.Locations
import java.io.InputStream

interface VpnConnectionManager {
    /**
     * Proxy is optional and defaults to null.
     */
    fun start(context: Context, server: Locations, vpnConf: InputStream, proxy: Proxy? = null)
}
