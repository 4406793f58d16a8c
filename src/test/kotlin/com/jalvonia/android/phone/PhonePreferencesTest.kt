/*
 * Opens preferences from the settings tab, picks the last region from the list dialog, and checks
 * that Preferences stores it. Then it presses restart in the prompt and follows the activity that
 * this starts, which must be the splash with refresh_data set.
 */
package com.jalvonia.android.phone

import android.app.Dialog
import android.view.View
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.PreferencesActivity
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.model.RegionType
import com.jalvonia.android.phone.PhoneTestSupport.chooseItem
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.tab
import com.jalvonia.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Settings tab -> preferences -> region: the chosen region is stored and the restart prompt restarts the app through the splash. */
@RunWith(RobolectricTestRunner::class)
class PhonePreferencesTest {

    @Test
    fun aChosenRegionIsStoredAndTheAppRestarts() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        tab(main, R.id.navigation_settings)
        val preferences = AppStart.click(main, R.id.preferencesRow)
        assertTrue(preferences is PreferencesActivity)

        preferences!!.findViewById<View>(R.id.clRegionContainer).performClick()
        idle()
        // last() takes the final enum constant, and chooseItem gets the same index, size - 1, so
        // the dialog must list regions in the enum's order; with three regions that index is 2.
        val region = RegionType.values().last()
        chooseItem(RegionType.values().size - 1)
        assertEquals(region, Preferences().getRegionType())

        val prompt: Dialog = ShadowDialog.getLatestDialog()
        prompt.findViewById<View>(R.id.btnRestartApp).performClick()
        // The restart is launched from the preferences activity, so the next activity is followed
        // from there rather than from main.
        val splash = AppStart.follow(preferences)
        assertTrue(splash is SplashActivity)
        // getBooleanExtra falls back to false, so a missing extra fails just as an explicit false
        // does.
        assertTrue(splash!!.intent.getBooleanExtra("refresh_data", false))
    }
}
