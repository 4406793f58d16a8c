package com.jalvonia.android.util.ping

import geo.Coordinates

/**
 * Interface for obtaining map coordinates for country codes.
 */
fun interface CountryCoordinatesProvider {
    /**
     * Returns map coordinates for a country code.
     *
     * @param countryCode Country code
     */
    fun getCoordinates(countryCode: String): Coordinates?
}
