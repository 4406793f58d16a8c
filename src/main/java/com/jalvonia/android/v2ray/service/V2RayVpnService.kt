package com.jalvonia.android.v2ray.service

import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor

/**
 * Hosts the V2Ray core. In pure shadow mode it opens the TUN interface the core reads from;
 * otherwise the core only serves its local proxy inbounds.
 */
class V2RayVpnService : VpnService(), libv2ray.V2RayVPNServiceSupportsSet {
    private var tun: ParcelFileDescriptor? = null
    private var pureShadow = false

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_STOP) {
            V2RayServiceManager.stopCore()
            stopSelf()
            return START_NOT_STICKY
        }
        pureShadow = intent?.getBooleanExtra(EXTRA_PURE_SHADOW, false) == true
        V2RayServiceManager.service = this
        if (!V2RayServiceManager.startCore(this)) stopSelf()
        return START_NOT_STICKY
    }

    override fun prepare(): Long = if (!pureShadow || prepare(this) == null) 0 else 1

    override fun setup(parameters: String): Long {
        if (!pureShadow) return 0
        tun = Builder().setSession("V2Ray").setMtu(1500).addAddress("26.26.26.1", 30)
            .addRoute("0.0.0.0", 0).addDnsServer("1.1.1.1").establish()
        return 0
    }

    override fun shutdown(): Long {
        // As IxreNixVpnService's teardown: the tunnel ends even when its TUN does not close cleanly.
        runCatching { tun?.close() }
        tun = null
        return 0
    }

    override fun protect(fd: Long): Boolean = protect(fd.toInt())

    override fun onEmitStatus(code: Long, message: String): Long = 0

    override fun onRevoke() {
        V2RayServiceManager.stopCore()
        stopSelf()
    }

    override fun onDestroy() {
        V2RayServiceManager.stopCore()
        if (V2RayServiceManager.service === this) V2RayServiceManager.service = null
        super.onDestroy()
    }

    companion object {
        const val EXTRA_PURE_SHADOW = "pure_shadow"
        const val ACTION_STOP = "com.jalvonia.android.v2ray.action.STOP"
    }
}
