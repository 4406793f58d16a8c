/*
 * Callbacks from the TV server list for choosing a server, sorting and refreshing.
 */
package com.jalvonia.android.presentation.tv.location.tabs.adapter

import com.jalvonia.android.model.SortLocationsType

interface ServerListTVAdapterInterface {
    fun onItemSelected(countryServerId: Int)
    fun onSortChanged(type: SortLocationsType)
    fun onRefresh()
}
