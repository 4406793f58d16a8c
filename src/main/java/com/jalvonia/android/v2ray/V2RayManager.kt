/*
 * Replaces every stored server with one custom config built from a JSON string, then starts the
 * v2ray service. startV2Ray clears the servers before appending the new one, so the freshly parsed
 * config is the only server left in storage. The service starts only if the MAIN store holds a
 * non-empty SELECTED_SERVER value; otherwise the call just logs that value. stopV2Ray hands off to
 * Utils.stopVService.
 */
package com.jalvonia.android.v2ray

import android.content.Context
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.jalvonia.android.v2ray.dto.EConfigType
import com.jalvonia.android.v2ray.dto.ServerConfig
import com.jalvonia.android.v2ray.dto.V2rayConfig
import com.jalvonia.android.v2ray.service.V2RayServiceManager
import com.jalvonia.android.v2ray.util.MmkvManager
import com.jalvonia.android.v2ray.util.Utils
import timber.log.Timber

class V2RayManager(private val applicationContext: Context) {

    private val mainStorage by lazy { MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE) }

    private val serverRawStorage by lazy {
        MMKV.mmkvWithID(
            "SERVER_RAW",
            MMKV.MULTI_PROCESS_MODE
        )
    }

    private fun removeAllConfigs() {
        MmkvManager.removeAllServer()
    }

    private fun appendCustomConfigServer(currentServerJson: String) {
        Timber.d("v2RayProtocol: current_server_json: $currentServerJson")
        val config = ServerConfig.create(EConfigType.CUSTOM)
        config.fullConfig = Gson().fromJson(currentServerJson, V2rayConfig::class.java)
        // Uses the config's own remarks if present, otherwise the current time in milliseconds as
        // text.
        config.remarks = config.fullConfig?.remarks ?: (System.currentTimeMillis().toString() + "")
        val key = MmkvManager.encodeServerConfig("", config)
        // Keeps the unparsed JSON under the same key that encodeServerConfig returned, beside the
        // parsed config.
        serverRawStorage?.encode(key, currentServerJson)
    }

    fun startV2Ray(server: String) {
        removeAllConfigs()
        appendCustomConfigServer(server)

        if (!mainStorage?.decodeString("SELECTED_SERVER").isNullOrEmpty()) {
            Timber.d("v2RayProtocol: prepare_start_service")
            V2RayServiceManager.startV2Ray(applicationContext)
        } else {
            Timber.d(
                "v2RayProtocol: mainStorage_server: ${
                    mainStorage?.decodeString(
                        "SELECTED_SERVER"
                    )
                }"
            )
        }
    }


    fun stopV2Ray() {
        Utils.stopVService(applicationContext)
    }

}
