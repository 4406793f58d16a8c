/*
 * Stars the first enabled server in the location picker and closes it. It then opens a new picker
 * from main and waits for that server to be listed as a favourite.
 */
package com.jalvonia.android.phone

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.model.ServerList
import com.jalvonia.android.phone.PhoneTestSupport.rows
import com.jalvonia.android.AppStart.waitFor
import com.jalvonia.android.presentation.locations.LocationsActivity
import com.jalvonia.android.presentation.locations.LocationsViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Location picker: the star on a country marks it as a favourite, and the picker opened again lists it so. */
@RunWith(RobolectricTestRunner::class)
class PhoneFavouritesTest {

    /**
     * ViewModelProvider with the picker as owner returns the view model that picker already uses,
     * so this reads its current list.
     */
    private fun items(picker: Activity) =
        ViewModelProvider(picker as LocationsActivity)[LocationsViewModel::class.java].locationServersFlow.value

    @Test
    fun aStarredLocationStaysAFavourite() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        val picker = AppStart.click(main, R.id.clLocation)!!
        val list = rows(picker, R.id.serversRecyclerView)
        // If no item is an enabled server, position is -1 and the next line's index throws.
        val position = items(picker).indexOfFirst { (it as? ServerList)?.server?.enabled == true }
        // The id, not the position, identifies the server in the new picker.
        val id = (items(picker)[position] as ServerList).server!!.id

        PhoneTestSupport.tapRow(list, position, R.id.favorite)
        picker.finish()

        val again = AppStart.click(main, R.id.clLocation)!!
        rows(again, R.id.serversRecyclerView)
        assertTrue(waitFor { items(again).any { (it as? ServerList)?.server?.id == id && it.isFavorite } })
    }
}
