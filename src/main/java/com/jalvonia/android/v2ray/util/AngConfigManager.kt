package com.jalvonia.android.v2ray.util

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.jalvonia.android.v2ray.dto.EConfigType
import com.jalvonia.android.v2ray.dto.ServerConfig
import com.jalvonia.android.v2ray.dto.V2rayConfig

/**
 * Imports server configs given as full V2Ray JSON.
 */
object AngConfigManager {
    /**
     * Stores each JSON config in [servers] (one object, or several separated by blank lines) under
     * [subid]; [append] false drops the stored ones first. Returns how many were imported.
     */
    fun importBatchConfig(servers: String?, subid: String, append: Boolean): Int {
        if (servers.isNullOrBlank()) return 0
        if (!append) MmkvManager.removeAllServer()
        var count = 0
        servers.trim().split(Regex("""\n\s*\n(?=\s*\{)""")).forEach { json ->
            val parsed = try {
                Gson().fromJson(json, V2rayConfig::class.java)
            } catch (e: JsonParseException) {
                null
            } ?: return@forEach
            val config = ServerConfig.create(EConfigType.CUSTOM)
            config.subscriptionId = subid
            config.fullConfig = parsed
            config.remarks = parsed.remarks ?: System.currentTimeMillis().toString()
            val key = MmkvManager.encodeServerConfig("", config)
            MmkvManager.encodeServerRaw(key, json)
            count++
        }
        return count
    }
}
