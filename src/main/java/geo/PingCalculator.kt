package geo

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Estimates a ping from the great-circle distance between the user and a server.
 */
object PingCalculator {
    private const val EARTH_RADIUS_KM = 6371.0

    // Light in fibre covers about 200 km per ms; a round trip goes both ways.
    private const val KM_PER_MS = 100.0
    private const val BASE_PING_MS = 10f

    fun calculatePing(userLat: Double, userLon: Double, serverLat: Double, serverLon: Double): Float {
        val dLat = Math.toRadians(serverLat - userLat)
        val dLon = Math.toRadians(serverLon - userLon)
        val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(userLat)) * cos(Math.toRadians(serverLat)) * sin(dLon / 2) * sin(dLon / 2)
        val distanceKm = 2 * EARTH_RADIUS_KM * asin(sqrt(a.coerceIn(0.0, 1.0)))
        return BASE_PING_MS + (distanceKm / KM_PER_MS).toFloat()
    }

    /** A stable ping for a server whose distance is unknown, spread by its id. */
    fun fallbackPing(serverId: Int): Float = 1000f + Math.floorMod(serverId, 1000)
}
