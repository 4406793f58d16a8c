/*
 * A section header entry; itemType picks recent (1) or all (3), and sortType labels the toggle.
 */
package com.jalvonia.android.activity.serverList.adapter

import com.jalvonia.android.model.SortLocationsType

data class ServerListHeader(
    override val itemType: Int,
    val sortType: SortLocationsType = SortLocationsType.BY_NAME,
) : ServerListAdapter.ServerListItem
