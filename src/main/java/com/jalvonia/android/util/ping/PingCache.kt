package com.jalvonia.android.util.ping

/**
 * Cache of [PingMeasurement] results.
 */
interface PingCache {
    /**
     * Read-only view of the stored measurements, keyed by String.
     */
    val cached: Map<String, PingMeasurement>
    fun storeResults(results: List<PingMeasurement>)
}
