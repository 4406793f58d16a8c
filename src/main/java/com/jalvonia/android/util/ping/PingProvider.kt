package com.jalvonia.android.util.ping

import com.jalvonia.android.model.Locations

/**
 * Provides ping values for [Locations] entries.
 */
interface PingProvider {

    /** Ping a single server. */
    suspend fun pingLocation(server: Locations): Float

    /** Ping the given [servers] and return the measured results. */
    suspend fun pingLocations(servers: List<Locations>): List<PingMeasurement>

    /** The pings of all known servers, as cached. */
    suspend fun pingAll(): Map<*, *>
}
