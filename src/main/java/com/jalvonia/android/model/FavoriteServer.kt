/*
 * Wraps a location with selection and favorite flags, plus an optional ping value and type.
 */
package com.jalvonia.android.model

sealed class FavoriteServer {

    data class LocationServer(
        val server: Locations,
        val isServerSelected: Boolean,
        val isFavorite: Boolean = false,
        val pingValue: Int? = null,
        val pingType: String = ""
    ) : FavoriteServer()

}
