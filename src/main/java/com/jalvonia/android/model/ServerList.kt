/*
 * Row data for ServerListAdapter, overriding itemType from its nested ServerListItem interface;
 * server may be null.
 */
package com.jalvonia.android.model

import com.jalvonia.android.activity.serverList.adapter.ServerListAdapter

data class ServerList(
    val server: Locations?,
    override val itemType: Int,
    val isFavorite: Boolean = false,
    val pingValue: Int = 0,
    val pingType: String = ""
) : ServerListAdapter.ServerListItem
