/*
 * Adapter row carrying a nullable Locations value, tagged with its view type.
 */
package com.jalvonia.android.model

import com.jalvonia.android.presentation.tv.location.tabs.adapter.LocationServersTVAdapter

data class ServerListTV(val server: Locations?,
                        override val itemType: Int) : LocationServersTVAdapter.ServerListItem
