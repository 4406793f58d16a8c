/*
 * Sealed server-list rows: two headers, an auto row and server entries; unrelated to
 * ServerListAdapter.ServerListItem.
 */
package com.jalvonia.android.model

sealed class ServerListItem {

    data class HeaderAll(
        val sortType: SortLocationsType = SortLocationsType.BY_NAME
    ) : ServerListItem()

    object HeaderRecently : ServerListItem()

    data class AutoRow(val isServerSelected: Boolean) : ServerListItem()

    /**
     * Unlike ServerList, server is non-null and selection is stored per row.
     */
    data class ServerListTV(
        val server: Locations,
        val isServerSelected: Boolean,
        val isFavorite: Boolean = false,
        val pingValue: Int = 0,
        val pingType: String = ""
    ) : ServerListItem()
}
