/*
 * Takes the location picker opened from TV home through three steps on one activity: sorting by
 * ping, starring a location and unstarring it on the favourites tab, then searching on the first
 * tab. Lambdas look the lists up anew on each call, because tab views can be recreated when the
 * tab changes. Each check waits until the adapter's list matches.
 */
package com.jalvonia.android.tv

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ServerListTVAdapter
import app.fragments.FavoriteServersTvFragment
import com.google.android.material.tabs.TabLayout
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.model.FavoriteServer
import com.jalvonia.android.model.ServerListItem
import com.jalvonia.android.presentation.tv.location.LocationActivityTV
import com.jalvonia.android.presentation.tv.location.tabs.adapter.FavoriteServersTVAdapter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The TV location picker's tabs, from the app's start: sorted by ping in the sort dialog the list header opens, the
 * locations follow their pings; a starred location is listed under favourites (without the empty panel) until its star
 * there is pressed again; a search keeps
 * only the matching rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class TvLocationTabsTest {

    /**
     * Only rows near the viewport have view holders, so the list scrolls first; the wait's result
     * is ignored, so a missing holder fails on the non-null assertion.
     */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        AppStart.waitFor { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theListIsSortedStarredAndSearched() {
        val picker = AppStart.click(toTvMain(), R.id.clLocation) as LocationActivityTV
        val list = { picker.findViewById<RecyclerView>(R.id.serversRecyclerView) } // the tab's view is made anew on return
        assertTrue(AppStart.waitFor { (list().adapter?.itemCount ?: 0) > 0 })
        // rows and names re-read the adapter on every call, so they reflect the latest submitted
        // list.
        val rows = { (list().adapter as ServerListTVAdapter).currentList }
        val names = { rows().filterIsInstance<ServerListItem.ServerListTV>().map { it.server.name } }

        list().row(rows().indexOfFirst { it is ServerListItem.HeaderAll }).findViewById<View>(R.id.clSort).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.vSortByPing).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnApply).performClick()
        val servers = rows().filterIsInstance<ServerListItem.ServerListTV>()
        // Enabled servers come first in ascending ping, ahead of disabled ones in their current
        // order. For example, enabled pings 40 and 10 plus one disabled server give 10, 40, then
        // the disabled one.
        val byPing = servers.filter { it.server.enabled }.sortedBy { it.pingValue } + servers.filter { !it.server.enabled }
        assertTrue(AppStart.waitFor { names() == byPing.map { it.server.name } })

        // If Amsterdam is missing, the index is -1 and row fails on the missing holder.
        val amsterdam = rows().indexOfFirst { it is ServerListItem.ServerListTV && it.server.name == "Amsterdam" }
        list().row(amsterdam).findViewById<View>(R.id.ivFavorite).performClick()
        // Tab index 2 is treated as favourites; the fragment is found by type, and its view may be
        // null until the tab is shown, hence the nullable chain.
        picker.findViewById<TabLayout>(R.id.tlLocations).getTabAt(2)!!.select()
        val tab = { picker.supportFragmentManager.fragments.filterIsInstance<FavoriteServersTvFragment>().singleOrNull()?.view }
        val favourites = { tab()?.findViewById<RecyclerView>(R.id.rvServers)?.adapter as FavoriteServersTVAdapter? }
        assertTrue(AppStart.waitFor {
            favourites()?.currentList?.map { (it as FavoriteServer.LocationServer).server.name } == listOf("Amsterdam")
        })
        assertTrue("No favorites" !in AppStart.texts(tab()!!))
        // Its star on the favourites tab takes it off the list again.
        tab()!!.findViewById<RecyclerView>(R.id.rvServers).row(0).findViewById<View>(R.id.ivFavorite).performClick()
        // Once the list is empty, the empty panel's text must be back among the tab's texts.
        assertTrue(AppStart.waitFor { favourites()?.currentList?.isEmpty() == true && "No favorites yet" in AppStart.texts(tab()!!) })

        picker.findViewById<TabLayout>(R.id.tlLocations).getTabAt(0)!!.select()
        // The lowercase query names a country rather than a city, so the match goes beyond the
        // server name; Frankfurt must be the only row left.
        picker.findViewById<EditText>(R.id.etLocations).setText("germany")
        assertTrue(AppStart.waitFor { names() == listOf("Frankfurt") })
    }
}
