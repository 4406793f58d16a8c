package com.jalvonia.android.util.ping

import geo.Coordinates

/**
 * Interface for getting the user's geographical location.
 */
interface UserLocationProvider {
    /**
     * Gets the user's location.
     */
    suspend fun getUserLocation(): Coordinates?
}
