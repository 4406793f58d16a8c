/*
 * Turns the cached or freshly fetched remote address into coordinates. A non-success result,
 * missing data, or a missing latitude or longitude gives null, which NetworkPingProvider answers
 * with fallback pings.
 */
package geo

import errors.ApiResult
import com.jalvonia.android.util.ping.UserLocationProvider
import app.remote.RemoteAddressRepository

class RemoteAddressLocationProvider(
    private val remoteAddressRepository: RemoteAddressRepository
) : UserLocationProvider {
    override suspend fun getUserLocation(): Coordinates? {
        val remoteAddress = (remoteAddressRepository.getOrFetchRemoteAddress().await() as? ApiResult.Success)?.data ?: return null
        val lat = remoteAddress.latitude
        val lon = remoteAddress.longitude
        return if (lat != null && lon != null) Coordinates(lat, lon) else null
    }
}
