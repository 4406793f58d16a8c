/*
 * Serializable listener configuration with a required tun section.
 */
package com.torlanex.ixrenix

import kotlinx.serialization.Serializable

@Serializable
class Listener(
    val tun: Tun
)
