// Stand-in for the com.torlanex.ixrenix VPN client library (not served): the [listener.tun]
// section of its TOML config.
package com.torlanex.ixrenix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Tun(
    @SerialName("mtu_size")
    val mtuSize: Long = 1280,
    @SerialName("included_routes")
    val includedRoutes: List<String> = listOf("0.0.0.0/0", "::/0"),
    @SerialName("excluded_routes")
    val excludedRoutes: List<String> = emptyList(),
)
