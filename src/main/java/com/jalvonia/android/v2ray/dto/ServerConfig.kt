package com.jalvonia.android.v2ray.dto

/**
 * A stored V2Ray server: its kind, name and (for CUSTOM) the parsed full config.
 */
data class ServerConfig(
    val configType: EConfigType,
    var subscriptionId: String = "",
    var addedTime: Long = System.currentTimeMillis(),
    var remarks: String = "",
    var fullConfig: V2rayConfig? = null,
) {
    companion object {
        fun create(configType: EConfigType): ServerConfig = ServerConfig(configType = configType)
    }
}
