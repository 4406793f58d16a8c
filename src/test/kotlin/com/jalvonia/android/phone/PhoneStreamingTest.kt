/*
 * Opens the picker, switches to its second tab, and reads ServersAdapter's current list to find
 * the first enabled server item, then taps that row. The picker must finish with RESULT_OK, store
 * the server's id and flag the streaming section.
 */
package com.jalvonia.android.phone

import android.app.Activity
import com.google.android.material.tabs.TabLayout
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.streaming.adapter.ServersAdapter
import com.jalvonia.android.model.StreamingServer
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.rows
import com.jalvonia.android.phone.PhoneTestSupport.tapRow
import com.jalvonia.android.AppStart.waitFor
import com.jalvonia.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Location picker -> streaming tab: choosing a streaming server stores it as the streaming choice and closes the picker. */
@RunWith(RobolectricTestRunner::class)
class PhoneStreamingTest {

    @Test
    fun choosingAStreamingServerStoresIt() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        val picker = AppStart.click(main, R.id.clLocation)!!
        // getTabAt returns null when there are fewer than two tabs, and !! turns that into a
        // failure.
        picker.findViewById<TabLayout>(R.id.tlLocations).getTabAt(1)!!.select()
        // The tab's content must be laid out before rvServers is looked up.
        idle()

        val list = rows(picker, R.id.rvServers)
        // currentList is the list the adapter binds, so an index into it is also a row position.
        val servers = (list.adapter as ServersAdapter).currentList
        // indexOfFirst returns -1 when no server item is enabled, and servers[-1] then throws
        // before any tap.
        val position = servers.indexOfFirst { (it as? StreamingServer.ServerItem)?.server?.enabled == true }
        val server = (servers[position] as StreamingServer.ServerItem).server
        tapRow(list, position)

        assertTrue(waitFor { picker.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(server.id, Preferences().getSelectedServer())
        // The stored id alone doesn't say which list it came from, so the streaming flag is
        // checked as well.
        assertTrue(Preferences().isServerSectionStreaming())
    }
}
