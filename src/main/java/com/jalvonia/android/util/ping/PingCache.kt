package com.jalvonia.android.util.ping

/**
 * Cache of [PingMeasurement] results.
 */
interface PingCache {
    /**
     * Read-only view of the stored measurements.
     */
    fun getCached(): Map<*, *>
    fun storeResults(results: List<PingMeasurement>)
}
