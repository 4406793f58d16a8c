package com.jalvonia.android.v2ray.dto

/**
 * Kinds of stored V2Ray server: a full custom JSON config, or a share link of one protocol.
 */
enum class EConfigType(val value: Int, val protocolScheme: String) {
    VMESS(1, "vmess://"),
    CUSTOM(2, ""),
    SHADOWSOCKS(3, "ss://"),
    SOCKS(4, "socks://"),
    VLESS(5, "vless://"),
    TROJAN(6, "trojan://");
}
