/*
 * Callbacks the adapter fires for sort, favorite and row selection taps.
 */
package com.jalvonia.android.activity.serverList.adapter

import com.jalvonia.android.model.SortLocationsType

interface ServerListAdapterInterface {

    fun onSortChanged(sortType: SortLocationsType)
    fun onFavoriteToggled(serverId: Int, position: Int)
    fun onServerSelected(name: String)
}
