package com.jalvonia.android.v2ray.util

import android.net.Uri
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalvonia.android.v2ray.dto.EConfigType
import com.jalvonia.android.v2ray.dto.ServerConfig
import com.jalvonia.android.v2ray.dto.V2rayConfig

/**
 * Imports server configs: a full V2Ray JSON config, a Shadowsocks server as JSON (server,
 * server_port, password, method, local_address, local_port) or ss:// share links, one a line.
 * Shadowsocks servers are stored as a V2Ray config with a shadowsocks outbound and a local SOCKS
 * inbound.
 */
object AngConfigManager {
    private const val DEFAULT_SOCKS_PORT = 10808

    /**
     * Stores the configs in [servers] under [subid]; [append] false drops the stored ones before storing any new ones.
     * Returns how many were imported; text that is none of the above is skipped.
     */
    fun importBatchConfig(servers: String?, subid: String, append: Boolean): Int {
        if (servers.isNullOrBlank()) return 0
        val text = servers.trim()
        val configs = if (text.startsWith("{")) {
            listOfNotNull(fromJson(text))
        } else {
            text.lines().map { it.trim() }.filter { it.startsWith(EConfigType.SHADOWSOCKS.protocolScheme) }
                .mapNotNull { fromShareLink(it) }
        }
        if (!append && configs.isNotEmpty()) MmkvManager.removeAllServer()
        configs.forEach { json ->
            val parsed = Gson().fromJson(json, V2rayConfig::class.java)
            val config = ServerConfig.create(EConfigType.CUSTOM)
            config.subscriptionId = subid
            config.fullConfig = parsed
            config.remarks = parsed.remarks ?: System.currentTimeMillis().toString()
            val key = MmkvManager.encodeServerConfig("", config)
            MmkvManager.encodeServerRaw(key, json)
        }
        return configs.size
    }

    private fun fromJson(text: String): String? {
        val obj = try {
            JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            return null
        }
        if (obj.has("outbounds")) return text
        if (!obj.has("server") || !obj.has("method")) return null
        return try { shadowsocksConfig(
            address = obj.get("server").asString,
            port = obj.get("server_port")?.asInt ?: return null,
            method = obj.get("method").asString,
            password = obj.get("password")?.asString ?: "",
            localAddress = obj.get("local_address")?.asString ?: "127.0.0.1",
            localPort = obj.get("local_port")?.asInt ?: DEFAULT_SOCKS_PORT,
            remarks = obj.get("remarks")?.asString,
        ) } catch (e: Exception) {
            null
        }
    }

    /** ss://base64(method:password)@host:port#name, or ss://base64(method:password@host:port)#name. */
    private fun fromShareLink(link: String): String? = try {
        val uri = Uri.parse(link)
        val name = uri.fragment
        val (userInfo, hostPort) = if (uri.host != null && uri.userInfo != null) {
            decode(uri.userInfo!!) to "${uri.host}:${uri.port}"
        } else {
            val plain = decode(link.removePrefix(EConfigType.SHADOWSOCKS.protocolScheme).substringBefore('#'))
            plain.substringBeforeLast('@') to plain.substringAfterLast('@')
        }
        shadowsocksConfig(
            address = hostPort.substringBeforeLast(':'),
            port = hostPort.substringAfterLast(':').toInt(),
            method = userInfo.substringBefore(':'),
            password = userInfo.substringAfter(':'),
            localAddress = "127.0.0.1",
            localPort = DEFAULT_SOCKS_PORT,
            remarks = name,
        )
    } catch (e: Exception) {
        null
    }

    private fun decode(text: String): String =
        if (':' in text) text else String(Base64.decode(text.replace('+', '-').replace('/', '_'), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))

    private fun shadowsocksConfig(
        address: String, port: Int, method: String, password: String,
        localAddress: String, localPort: Int, remarks: String?,
    ): String = JsonObject().apply {
        remarks?.let { addProperty("remarks", it) }
        add("inbounds", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("tag", "socks")
                addProperty("listen", localAddress)
                addProperty("port", localPort)
                addProperty("protocol", "socks")
            })
        })
        add("outbounds", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("tag", "proxy")
                addProperty("protocol", "shadowsocks")
                add("settings", JsonObject().apply {
                    add("servers", JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("address", address)
                            addProperty("port", port)
                            addProperty("method", method)
                            addProperty("password", password)
                        })
                    })
                })
            })
        })
    }.toString()
}
