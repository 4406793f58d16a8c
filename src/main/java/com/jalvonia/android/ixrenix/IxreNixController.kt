/*
 * Thin front end: attach stores a name and puts the listener into the service's static slot, then
 * connect and disconnect log with that name and send start or stop intents to IxreNixVpnService.
 */
package com.jalvonia.android.ixrenix

import android.content.Context
import logging.Logger

class IxreNixController(private val context: Context) {

    var name: String = ""
        private set

    private var stateListener: IxreNixStateListener? = null

    fun attach(name: String, stateListener: IxreNixStateListener) {
        this.name = name
        this.stateListener = stateListener
        // Static slot on the service, so the most recent attach wins.
        IxreNixVpnService.setStateListener(stateListener)
    }

    fun connect(
        config: String,
        allowedPackages: List<String>,
        disallowedPackages: List<String>,
    ) {
        Logger.instance.info("IxreNixVpn: start [$name]")
        IxreNixVpnService.start(context, config, allowedPackages, disallowedPackages)
    }

    fun disconnect() {
        Logger.instance.info("IxreNixVpn: stop [$name]")
        IxreNixVpnService.stop(context)
    }
}
