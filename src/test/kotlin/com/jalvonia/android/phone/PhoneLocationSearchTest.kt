/*
 * Drives the location picker's search bar against the test backend and, after each query, checks
 * the list adapter's item count and the no-result view. The same search view and list serve both
 * queries, so the second query replaces the first rather than narrowing it.
 */
package com.jalvonia.android.phone

import android.view.View
import android.widget.SearchView
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.phone.PhoneTestSupport.rows
import com.jalvonia.android.AppStart.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Location picker search: a country's word leaves only its locations; a word nothing matches shows the no-result view. */
@RunWith(RobolectricTestRunner::class)
class PhoneLocationSearchTest {

    @Test
    fun searchFiltersTheLocations() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        val picker = AppStart.click(main, R.id.clLocation)!!
        val list = rows(picker, R.id.serversRecyclerView)
        val search = picker.findViewById<SearchView>(R.id.searchBar)

        // Passing false only changes the query text without submitting it, so the filter must
        // follow the text change alone; the count is polled with waitFor rather than read at once.
        search.setQuery("japan", false)
        assertTrue(waitFor { list.adapter!!.itemCount == 1 })
        assertEquals(View.GONE, picker.findViewById<View>(R.id.clSearchNoResults).visibility)

        search.setQuery("atlantis", false)
        // The whole adapter count must reach 0 here, so no row of any kind, header or location,
        // may remain when nothing matches.
        assertTrue(waitFor { list.adapter!!.itemCount == 0 })
        assertEquals(View.VISIBLE, picker.findViewById<View>(R.id.clSearchNoResults).visibility)
    }
}
