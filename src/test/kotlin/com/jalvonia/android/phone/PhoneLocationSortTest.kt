/*
 * Opens the picker, finds the header row by its view type, taps the sort control inside that row,
 * and picks ping in the sheet that opens. It then checks both the stored sort type and the label
 * the header row shows. header() scans the adapter afresh on every call, so it still finds the
 * header if the sort moves it.
 */
package com.jalvonia.android.phone

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvonia.android.AppStart
import com.jalvonia.android.AppStart.waitFor
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.model.SortLocationsType
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.rows
import com.jalvonia.android.phone.PhoneTestSupport.tapRow
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.getSortType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Location picker: the list's sort row opens the sort sheet; sorting by ping is stored and the list's header shows it. */
@RunWith(RobolectricTestRunner::class)
class PhoneLocationSortTest {

    /** The position of the header above all locations, the one with the sort row. */
    private fun header(list: RecyclerView) = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == 3 }

    @Test
    fun sortingByPingIsStoredAndShown() {
        TestJalvoNiaApp.startBackend()
        val picker = AppStart.click(AppStart.toMain(), R.id.clLocation)!!
        val list = rows(picker, R.id.serversRecyclerView)
        // tapRow gets the header's position and the id of the child to click within that row;
        // header() uses first, which throws NoSuchElementException if no item has view type 3.
        tapRow(list, header(list), R.id.clSort)
        // Lets the main looper run so the sort sheet is actually shown before
        // ShadowDialog.getLatestDialog reads it.
        idle()

        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.tvByPing).performClick()
        // The sort type is asserted straight after Apply with no polling, so the apply path must
        // store it before the click returns.
        sheet.findViewById<View>(R.id.btnApply).performClick()
        assertEquals(SortLocationsType.BY_PING, Preferences().getSortType())
        assertTrue(waitFor {
            // The view holder is looked up again on each poll because the list may rebind after
            // sorting; findViewHolderForAdapterPosition returns null for a row not laid out, and
            // the safe calls turn that into a false result and another poll.
            val row = rows(picker, R.id.serversRecyclerView).findViewHolderForAdapterPosition(header(list))?.itemView
            row?.findViewById<TextView>(R.id.headerSortByTextView)?.text == picker.getString(R.string.label_sort_by_ping)
        })
    }
}
