package com.jalvonia.android.v2ray.dto

/**
 * The parts of a V2Ray JSON config the app reads; the core gets the raw JSON.
 */
data class V2rayConfig(
    var remarks: String? = null,
    val inbounds: List<InboundBean>? = null,
    val outbounds: List<OutboundBean>? = null,
) {
    data class InboundBean(val tag: String? = null, val port: Int? = null, val protocol: String? = null)

    data class OutboundBean(val tag: String? = null, val protocol: String? = null)
}
