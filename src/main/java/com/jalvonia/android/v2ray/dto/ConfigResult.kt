/*
 * Holds a config outcome: status flag, optional guid, content text and SOCKS port.
 */
package com.jalvonia.android.v2ray.dto

data class ConfigResult(
    var status: Boolean,
    var guid: String? = null,
    var content: String = "",
    var socksPort: Int? = null
)
