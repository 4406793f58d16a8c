/*
 * Serializable endpoint settings; a missing dns_upstreams key decodes as an empty list.
 */
package com.torlanex.ixrenix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Endpoint(
    @SerialName("dns_upstreams")
    val dnsUpstreams: List<String> = emptyList()
)
