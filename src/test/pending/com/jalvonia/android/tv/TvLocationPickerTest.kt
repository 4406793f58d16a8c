package com.jalvonia.android.tv

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.adapter.ServerListTVAdapter
import app.res.ViewIds
import com.jalvonia.android.model.Locations
import com.jalvonia.android.model.ServerListItem
import com.jalvonia.android.model.SortLocationsType
import com.jalvonia.android.presentation.tv.location.tabs.adapter.ServerListTVAdapterInterface
import com.jalvonia.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The TV location picker: a location row becomes the selected server and closes the picker; a locked one opens a paywall instead. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvLocationPickerTest {
    private val events = mutableListOf<String>()
    private val callback = object : ServerListTVAdapterInterface {
        override fun onItemSelected(countryServerId: Int) { events += "favourite $countryServerId" }
        override fun onSortChanged(type: SortLocationsType) { events += "sort" }
        override fun onRefresh() { events += "close" }
    }

    private fun location(id: Int, enabled: Boolean) = Locations(
        id = id, name = "Location $id", address = "loc-$id", enabled = enabled, ip = "198.51.100.$id",
        countryCode = "DE", supportedServices = "",
    )

    @Test
    fun aRowIsSelectedAndALockedRowOpensAPaywall() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = ServerListTVAdapter(activity, callback)
        adapter.submitList(
            listOf(
                ServerListItem.AutoRow(isServerSelected = true),
                ServerListItem.ServerListTV(location(11, enabled = true), isServerSelected = false),
                ServerListItem.ServerListTV(location(12, enabled = false), isServerSelected = false),
            )
        )
        val parent = FrameLayout(activity)
        fun clickRow(position: Int) {
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            holder.itemView.findViewById<android.view.View>(ViewIds.server_list_layout).performClick()
        }

        clickRow(1)
        assertEquals(11, Preferences().selectedServer)
        assertEquals(listOf("close"), events)

        clickRow(2)
        assertEquals(11, Preferences().selectedServer)
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }
}
