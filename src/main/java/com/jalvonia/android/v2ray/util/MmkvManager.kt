package com.jalvonia.android.v2ray.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.v2ray.dto.ServerConfig
import java.util.UUID

/**
 * Stores the V2Ray servers (parsed config and raw JSON by guid) and the selected one, in the app's
 * private preferences file "v2ray_servers".
 */
object MmkvManager {
    private const val KEY_SELECTED = "SELECTED_SERVER"
    private const val PREFIX_CONFIG = "config:"
    private const val PREFIX_RAW = "raw:"

    private var storage: SharedPreferences? = null

    fun init(context: Context) {
        if (storage == null) {
            storage = context.applicationContext.getSharedPreferences("v2ray_servers", Context.MODE_PRIVATE)
        }
    }

    private fun store(): SharedPreferences =
        storage ?: JalvoNiaApp.context.getSharedPreferences("v2ray_servers", Context.MODE_PRIVATE)
            .also { storage = it }

    /** Saves [config] under [guid] (a new guid when blank) and selects it when none is selected. */
    fun encodeServerConfig(guid: String, config: ServerConfig): String {
        val key = guid.ifBlank { UUID.randomUUID().toString().replace("-", "") }
        store().edit().putString(PREFIX_CONFIG + key, Gson().toJson(config)).apply()
        if (selectedServer().isNullOrEmpty()) store().edit().putString(KEY_SELECTED, key).apply()
        return key
    }

    fun encodeServerRaw(guid: String, json: String) {
        store().edit().putString(PREFIX_RAW + guid, json).apply()
    }

    fun decodeServerConfig(guid: String): ServerConfig? =
        store().getString(PREFIX_CONFIG + guid, null)?.let { Gson().fromJson(it, ServerConfig::class.java) }

    fun decodeServerRaw(guid: String): String? = store().getString(PREFIX_RAW + guid, null)

    fun selectedServer(): String? = store().getString(KEY_SELECTED, null)

    fun removeAllServer() {
        store().edit().clear().apply()
    }
}
