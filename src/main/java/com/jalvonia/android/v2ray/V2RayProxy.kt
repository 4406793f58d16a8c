/*
 * Runs a proxy service from one server string: stored servers are cleared, the string is imported
 * as a batch, and then the service is started.
 */
package com.jalvonia.android.v2ray

import android.content.Context
import com.jalvonia.android.v2ray.service.V2RayServiceManager
import com.jalvonia.android.v2ray.util.AngConfigManager
import com.jalvonia.android.v2ray.util.MmkvManager
import com.jalvonia.android.v2ray.util.Utils

class V2RayProxy(private val applicationContext: Context) {
    private fun appendCustomConfigServer(server: String) {
        AngConfigManager.importBatchConfig(server, "", true)
    }

    private fun removeAllConfigs() {
        MmkvManager.removeAllServer()
    }

    fun startV2Ray(server: String, isPureShadowMode: Boolean) {
        // Clearing first means the service starts with only the configs imported from this call.
        removeAllConfigs()
        appendCustomConfigServer(server)
        V2RayServiceManager.startVService(applicationContext, isPureShadowMode = isPureShadowMode)
    }

    fun stopV2Ray() {
        Utils.stopVService(applicationContext)
    }

}
