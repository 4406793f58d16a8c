/*
 * Holds the listener and endpoint settings, and its companion decodes a config string into one
 * through the generated serializer, logging any failure and returning null instead of throwing.
 */
package com.torlanex.ixrenix

import kotlinx.serialization.Serializable
import t2.a_2
import t2.c_2

@Serializable
class VpnServiceConfig(
    val listener: Listener,
    val endpoint: Endpoint,
) {
    companion object {
        private val LOG = Logger("VpnServiceConfig")

        fun parseToml(config: String): VpnServiceConfig? {
            return try {
                val confStruct = a_2(
                    c_2(true, false, true)
                ).c(serializer(), config)

                confStruct
            } catch (e: Exception) {
                LOG.error("Failed to parse config: $e")
                null
            }
        }
    }
}
