package com.jalvonia.android.data

import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.presentation.locations.LocationsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The location picker the home tab opens lists the servers of the replacement's server list. */
@RunWith(RobolectricTestRunner::class)
class DataLocationsFromStartTest {

    @Test
    fun locationPickerListsTheBackendsServers() {
        DataTestSupport.loadArchiveLibrary()
        val backend = TestJalvoNiaApp.startBackend()
        val names = backend.state.servers().map { it.asJsonObject.get("name").asString }
        val main = AppStart.toMain()

        val picker = AppStart.click(main, R.id.clLocation)
        assertEquals(LocationsActivity::class.java, picker?.javaClass)
        val shown = DataTestSupport.awaitTexts(picker!!) { texts -> names.all { it in texts } }
        assertTrue("$shown", names.all { it in shown })
    }
}
