package com.jalvonia.android.vpn_connection_manager

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

/** True when a TCP connection to [host]:[port] succeeds within [timeout] ms. */
internal suspend fun tcpProbe(host: String, port: Int, timeout: Int): Boolean =
    try {
        // use closes the socket on success and failure. Only IOException maps to false; a port
        // outside 0..65535 throws IllegalArgumentException instead.
        Socket().use { it.connect(InetSocketAddress(host, port), timeout) }
        true
    } catch (_: IOException) {
        false
    }
