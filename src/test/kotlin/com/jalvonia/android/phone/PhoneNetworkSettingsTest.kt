/*
 * Reaches network settings through a helper that runs twice, once on the first main screen and
 * once on a second MainActivity opened afresh. Because the second screen builds new views, a
 * checked switch there can only come from stored state.
 */
package com.jalvonia.android.phone

import android.content.Intent
import android.view.View
import com.google.android.material.materialswitch.MaterialSwitch
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.shown
import com.jalvonia.android.phone.PhoneTestSupport.tab
import com.jalvonia.android.phone.PhoneTestSupport.touch
import com.jalvonia.android.presentation.MainActivity
import com.jalvonia.android.presentation.tabs.settings.NetworkSettingsFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Settings tab -> network settings: the split-tunnelling switch, tapped by a finger, is saved and shows the saved value after a restart. */
@RunWith(RobolectricTestRunner::class)
class PhoneNetworkSettingsTest {

    /**
     * Returns the split-tunnelling switch only after confirming that the fragment shown is
     * NetworkSettingsFragment; idle lets the fragment transaction finish before shown() inspects
     * it.
     */
    private fun openNetworkSettings(main: android.app.Activity): MaterialSwitch {
        tab(main, R.id.navigation_settings)
        main.findViewById<View>(R.id.networkRow).performClick()
        idle()
        assertTrue(shown(main) is NetworkSettingsFragment)
        return main.findViewById(R.id.msSwitchRow)
    }

    @Test
    fun aSwitchIsSavedAndReadBackAfterARestart() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        val switch = openNetworkSettings(main)
        assertFalse(switch.isChecked)
        // touch is used instead of performClick, so the switch changes through the touch path a
        // real finger would take.
        touch(main, switch)

        // A new activity is opened instead of recreating main, so nothing carries over from the
        // first screen's views.
        val again = AppStart.open(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        assertTrue(openNetworkSettings(again).isChecked)
    }
}
