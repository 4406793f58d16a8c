/*
 * Uses a server's own latitude and longitude when both are present; otherwise it asks the country
 * provider by country code, which may also return null.
 */
package geo

import com.jalvonia.android.model.Locations
import com.jalvonia.android.util.ping.CountryCoordinatesProvider

class ServerCoordinateResolver(
    private val countryCoordinatesProvider: CountryCoordinatesProvider
) {
    fun resolveCoordinates(server: Locations): Coordinates? {
        val lat = server.latitude
        val lon = server.longitude
        if (lat != null && lon != null) {
            return Coordinates(lat, lon)
        }
        return countryCoordinatesProvider.getCoordinates(server.countryCode)
    }
}
