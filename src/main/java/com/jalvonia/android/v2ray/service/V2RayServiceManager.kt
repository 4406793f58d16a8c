package com.jalvonia.android.v2ray.service

import android.content.Context
import android.content.Intent
import com.jalvonia.android.v2ray.util.MmkvManager
import libv2ray.Libv2ray
import libv2ray.V2RayPoint
import libv2ray.V2RayVPNServiceSupportsSet
import timber.log.Timber

/**
 * Runs the V2Ray core on the selected server. In pure shadow mode the core carries all traffic
 * through [V2RayVpnService]'s TUN interface; otherwise it runs as a local proxy only.
 */
object V2RayServiceManager {
    private const val TAG = "V2RayServiceManager"

    private var stateListener: ((running: Boolean, error: Throwable?) -> Unit)? = null
    private var point: V2RayPoint? = null
    internal var service: V2RayVpnService? = null

    val isRunning: Boolean
        get() = point?.isRunning == true

    /** Hears when the core starts (true) or stops (false, with the cause when it failed). */
    fun setStateListener(listener: ((running: Boolean, error: Throwable?) -> Unit)?) {
        stateListener = listener
    }

    fun startV2Ray(context: Context) = startVService(context)

    fun startVService(context: Context, isPureShadowMode: Boolean = false) {
        MmkvManager.init(context)
        if (MmkvManager.selectedServer().isNullOrEmpty()) {
            stateListener?.invoke(false, IllegalStateException("No V2Ray server selected"))
            return
        }
        context.startService(
            Intent(context, V2RayVpnService::class.java)
                .putExtra(V2RayVpnService.EXTRA_PURE_SHADOW, isPureShadowMode)
        )
    }

    fun stopVService(context: Context) {
        context.startService(Intent(context, V2RayVpnService::class.java).setAction(V2RayVpnService.ACTION_STOP))
    }

    /** Called by the service once it runs: loads the selected config into the core and starts it. */
    internal fun startCore(support: V2RayVPNServiceSupportsSet): Boolean {
        val guid = MmkvManager.selectedServer()
        val json = guid?.let { MmkvManager.decodeServerRaw(it) }
        val core = point ?: Libv2ray.newV2RayPoint(support, true).also { point = it }
        return try {
            core.configureFileContent = json ?: throw IllegalStateException("No config for server $guid")
            core.domainName = ""
            core.runLoop(false)
            stateListener?.invoke(true, null)
            true
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "startCore")
            point = null
            stateListener?.invoke(false, e)
            false
        }
    }

    internal fun stopCore() {
        val core = point ?: return
        point = null
        core.stopLoop()
        stateListener?.invoke(false, null)
    }
}
