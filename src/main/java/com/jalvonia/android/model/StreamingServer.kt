/*
 * Sealed set of server-list entries, so an exhaustive when must handle both headers, the automatic
 * choice and location items.
 */
package com.jalvonia.android.model

sealed class StreamingServer {
    object ServerHeaderRecent: StreamingServer()
    /**
     * Sort order defaults to by-name.
     */
    data class ServerHeaderAll(val sortType: SortLocationsType = SortLocationsType.BY_NAME): StreamingServer()
    class ServerAuto(val isServerSelected: Boolean): StreamingServer()
    data class ServerItem(val server: Locations, val isServerSelected: Boolean, val isFreePlanKey: Boolean = false,
                          val isAdsFlowDisable: Boolean = true, val isFavorite: Boolean = false, val pingValue: Int = 0, val pingType: String = ""): StreamingServer()
}
