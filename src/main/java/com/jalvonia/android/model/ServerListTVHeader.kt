/*
 * Adapter row with no data, identified only by its header view type.
 */
package com.jalvonia.android.model

import com.jalvonia.android.presentation.tv.location.tabs.adapter.LocationServersTVAdapter

data class ServerListTVHeader(
    override val itemType: Int
):LocationServersTVAdapter.ServerListItem
