/*
 * Opens the picker from home and reads its LocationsViewModel to find the first enabled server,
 * then taps that row. The picker must finish with RESULT_OK and store the server's id. The result
 * is then handed back to the main screen by hand through Robolectric's receiveResult, and the home
 * screen must show the server's country and a ping below 1000.
 */
package com.jalvonia.android.phone

import android.app.Activity
import android.widget.TextView
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import androidx.lifecycle.ViewModelProvider
import com.jalvonia.android.presentation.locations.LocationsViewModel
import com.jalvonia.android.model.ServerList
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.rows
import com.jalvonia.android.phone.PhoneTestSupport.tapRow
import com.jalvonia.android.AppStart.waitFor
import com.jalvonia.android.presentation.locations.LocationsActivity
import com.jalvonia.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home tab's location row opens the picker; choosing a country there returns to home with it chosen. */
@RunWith(RobolectricTestRunner::class)
class PhoneLocationsTest {

    @Test
    fun choosingALocationReturnsItToHome() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        val picker = AppStart.click(main, R.id.clLocation)
        assertTrue(picker is LocationsActivity)

        val list = rows(picker!!, R.id.serversRecyclerView)
        // The index found in this list is used as the adapter position for tapRow, so the flow's
        // list and the adapter must hold the same items in the same order.
        val items = ViewModelProvider(picker as LocationsActivity)[LocationsViewModel::class.java].locationServersFlow.value
        // indexOfFirst returns -1 when no server is enabled, and items[-1] then throws, failing
        // the test before any tap.
        val position = items.indexOfFirst { (it as? ServerList)?.server?.enabled == true }
        val server = (items[position] as ServerList).server!!
        tapRow(list, position)

        assertTrue(waitFor { picker.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(server.id, Preferences().getSelectedServer())

        // The result is replayed with null data, so the home screen can learn the choice only from
        // stored state, not from extras in the result.
        val request = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        // Home shows the name's text before the first "-", trimmed: "Germany - Frankfurt" would
        // show "Germany"; a name with no "-" is shown whole.
        assertTrue(waitFor { main.findViewById<TextView>(R.id.tvLocationCountry).text.toString() == server.name.substringBefore("-").trim() })
        // Its ping is estimated from where the backend's remote address places the user, not the fallback by server id.
        assertTrue(waitFor { main.findViewById<TextView>(R.id.tvPing).text.toString().substringBefore(" ").toIntOrNull()?.let { it < 1000 } == true })
    }
}
