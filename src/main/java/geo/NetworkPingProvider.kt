/*
 * Estimates ping from the distance between the user's coordinates and each server's coordinates,
 * as computed by PingCalculator. The user location is fetched once per call and shared by every
 * server in it. When that location or a server's coordinates are missing, the server's id gives a
 * fallback value instead. pingLocations computes all servers concurrently, stores the results and
 * returns them, while pingAll only reads the cache.
 */
package geo

import kotlinx.coroutines.Dispatchers
import com.jalvonia.android.model.Locations
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.ping.PingCache
import com.jalvonia.android.util.ping.PingProvider
import com.jalvonia.android.util.ping.UserLocationProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.remote.RemoteAddressRepository

class NetworkPingProvider(
    private val pingCache: PingCache = PreferencesPingCache(Preferences()),
    private val serverCoordinateResolver: ServerCoordinateResolver = ServerCoordinateResolver(CountryCoordinates()),
    private val userLocationProvider: UserLocationProvider = RemoteAddressLocationProvider(
        RemoteAddressRepository.getInstance()
    )
) : PingProvider {

    override suspend fun pingLocation(locations: Locations): Float {
        val myLocation = userLocationProvider.getUserLocation()
        return computePing(locations, myLocation)
    }

    override suspend fun pingLocations(servers: List<Locations>): List<Pair<Locations, Float>> = coroutineScope {
        val myLocation = userLocationProvider.getUserLocation()

        // awaitAll returns results in the order of servers, not in the order the tasks finish.
        val results = servers.map { server ->
            async(Dispatchers.IO) {
                // Catching here keeps one failing server from failing the whole coroutineScope and
                // cancelling the others; that server gets 5000f instead.
                val ping = try {
                    computePing(server, myLocation)
                } catch (e: Exception) {
                    AppLogger.log("NetworkPingProvider", "PING CALC ERROR: ${e.localizedMessage}")
                    5000f
                }
                AppLogger.log("NetworkPingProvider", "${server.name} - $ping")
                server to ping
            }
        }.awaitAll()

        // Unlike pingLocation, this path writes to the cache, so pingAll reflects only batch
        // results.
        pingCache.storeResults(results)
        results
    }

    override suspend fun pingAll(): Map<*, *> = pingCache.getCached()

    private fun computePing(server: Locations, myLocation: Coordinates?): Float {
        val userLocation = myLocation ?: return PingCalculator.fallbackPing(server.id)

        val serverCoords = serverCoordinateResolver.resolveCoordinates(server)
            ?: return PingCalculator.fallbackPing(server.id)

        return PingCalculator.calculatePing(
            userLocation.latitude, userLocation.longitude,
            serverCoords.latitude, serverCoords.longitude
        )
    }
}
