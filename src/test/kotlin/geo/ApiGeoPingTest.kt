package geo

import com.jalvonia.android.model.Locations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the nearest-server ping rests on: where a server is, and that nearer means a lower ping. */
class ApiGeoPingTest {
    private val resolver = ServerCoordinateResolver(CountryCoordinates())

    private fun location(id: Int, country: String, lat: Double? = null, lon: Double? = null) = Locations(
        id = id, name = "s$id", address = "s$id.vpn.test", enabled = true, ip = "198.51.100.$id",
        countryCode = country, supportedServices = "", latitude = lat, longitude = lon,
    )

    @Test
    fun aServerIsPlacedByItsOwnCoordinatesElseByItsCountry() {
        assertEquals(Coordinates(50.11, 8.68), resolver.resolveCoordinates(location(1, "DE", 50.11, 8.68)))
        // One coordinate alone is not enough: the country's centre is used.
        assertEquals(CountryCoordinates.coordinatesByCountry["DE"], resolver.resolveCoordinates(location(2, "de", 50.11)))
        assertNull(resolver.resolveCoordinates(location(3, "XX")))
    }

    @Test
    fun aNearerServerPingsLower() {
        val user = Coordinates(52.52, 13.40) // Berlin
        fun ping(server: Locations): Float {
            val c = resolver.resolveCoordinates(server)!!
            return PingCalculator.calculatePing(user.latitude, user.longitude, c.latitude, c.longitude)
        }
        val frankfurt = ping(location(1, "DE", 50.11, 8.68))
        val tokyo = ping(location(2, "JP", 35.68, 139.69))
        assertTrue("$frankfurt < $tokyo", frankfurt < tokyo)
    }
}
