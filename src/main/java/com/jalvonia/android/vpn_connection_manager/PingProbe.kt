package com.jalvonia.android.vpn_connection_manager

import java.net.InetAddress

/** True when [host] responds to an ICMP-style reachability check within ~1s. */
internal suspend fun pingProbe(host: String): Boolean =
    try {
        // Resolution or any other failure returns false; the 1000 ms limit covers the reachability
        // check, not name lookup.
        InetAddress.getByName(host).isReachable(1000)
    } catch (_: Exception) {
        false
    }
