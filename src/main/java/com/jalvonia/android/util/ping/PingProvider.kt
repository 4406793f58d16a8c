package com.jalvonia.android.util.ping

import com.jalvonia.android.model.Locations

/**
 * Provides ping values for [Locations] entries.
 */
interface PingProvider {

    /** Ping a single server. */
    suspend fun pingLocation(server: Locations): Long?

    /** Ping the given [servers] and return the measured results. */
    suspend fun pingLocations(servers: List<Locations>): List<PingMeasurement>

    /** Ping all known servers. */
    suspend fun pingAllLocations()
}
