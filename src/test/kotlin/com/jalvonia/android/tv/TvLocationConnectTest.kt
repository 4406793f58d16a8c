/*
 * Opens the location picker from TV home with WireGuard set and picks the first enabled server
 * other than the currently selected one. The picker's result is handed back to home through
 * shadowOf(main).receiveResult. Home must then connect to that server and show, as its country
 * label, the part of the server name before the first hyphen.
 */
package com.jalvonia.android.tv

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ServerListTVAdapter
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.model.ServerListItem
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.presentation.tv.location.LocationActivityTV
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.vpn_connection_manager.ConnectionManager
import com.jalvonia.android.vpn_connection_manager.ShadowVpnServiceBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService
import vpn.state.VpnConnected

/**
 * TV location picker, from the app's start: a free location other than the current one, chosen in the picker that
 * TV home's location row opens, is the server of the connection the home screen then makes, and home shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television", shadows = [ShadowVpnServiceBuilder::class])
class TvLocationConnectTest {

    @Test
    fun aLocationChosenInThePickerIsUsedForTheNextConnection() {
        ShadowVpnService.setPrepareResult(null) // the user has allowed the VPN before
        val main = toTvMain()
        Preferences().setProtocol(VpnProtocol.WIREGUARD.value)

        val picker = AppStart.click(main, R.id.clLocation)
        assertEquals(LocationActivityTV::class.java, picker?.javaClass)
        val list = picker!!.findViewById<RecyclerView>(R.id.serversRecyclerView)
        assertTrue(AppStart.waitFor { (list.adapter?.itemCount ?: 0) > 0 })
        val rows = (list.adapter as ServerListTVAdapter).currentList
        // A server other than the current selection makes the later check meaningful, because a
        // connection to the old server would not match chosen.name. If no row qualifies, position
        // is -1 and the lookup below throws.
        val position = rows.indexOfFirst { it is ServerListItem.ServerListTV && it.server.enabled && it.server.id != Preferences().selectedServer }
        val chosen = (rows[position] as ServerListItem.ServerListTV).server
        // Rows off screen have no view holder, so the list is scrolled first and the test waits
        // until the holder for that position exists.
        list.scrollToPosition(position)
        assertTrue(AppStart.waitFor { list.findViewHolderForAdapterPosition(position) != null })
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.server_list_layout).performClick()
        assertTrue(AppStart.waitFor { picker.isFinishing })
        // Home gets the picker's result code and intent as the result of the picker's own intent,
        // and it reacts by connecting.
        shadowOf(main).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        val connections = ConnectionManager.getInstance()
        assertTrue(AppStart.waitFor { (connections.currentState() as? VpnConnected)?.serverName == chosen.name })
        // For a name such as "Berlin - 2", the expected label is "Berlin".
        assertEquals(chosen.name.substringBefore("-").trim(), main.findViewById<TextView>(R.id.tvLocationCountry).text.toString())
    }
}
