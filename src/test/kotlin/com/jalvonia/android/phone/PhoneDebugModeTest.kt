package com.jalvonia.android.phone

import android.app.Activity
import android.view.View
import android.widget.CheckedTextView
import billing.RevenueCatSubscriptionPackageType
import com.google.android.material.materialswitch.MaterialSwitch
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.DebugModeActivity
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.tab
import com.jalvonia.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Help and support shows its debug entry after ten taps on its toolbar; the debug screen writes its
 * flags as they change: a switch sets its flag, and a row of the ads-flow plan list stores the plan
 * the ads-flow paywalls are chosen by and is the only row checked.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneDebugModeTest {

    @Test
    fun switchesAndPlanRowsWriteTheFlagsTheAppReads() {
        TestJalvoNiaApp.startBackend()
        val debug = openDebugMode()
        assertTrue(debug is DebugModeActivity)

        debug.findViewById<MaterialSwitch>(R.id.msDisableWireguard).performClick()
        debug.findViewById<CheckedTextView>(R.id.tvAdsFlow7Days).performClick()
        debug.findViewById<CheckedTextView>(R.id.tvAdsFlow365).performClick()

        val preferences = Preferences()
        assertTrue(preferences.isDisableWireguard)
        assertEquals(RevenueCatSubscriptionPackageType.YEAR_3D_TRIAL, preferences.getSubscriptionPackageType())
        assertTrue(debug.findViewById<CheckedTextView>(R.id.tvAdsFlow365).isChecked)
        assertFalse(debug.findViewById<CheckedTextView>(R.id.tvAdsFlow7Days).isChecked)
    }

    companion object {
        /** Main -> settings tab -> help and support -> ten taps on the toolbar -> debug preferences. */
        fun openDebugMode(): Activity {
            val main = AppStart.toMain()
            tab(main, R.id.navigation_settings)
            val help = AppStart.click(main, R.id.helpRow)!!
            val entry = help.findViewById<View>(R.id.clDebugPreferences)
            assertEquals(View.GONE, entry.visibility)
            repeat(10) { help.findViewById<View>(R.id.materialToolbar).performClick(); idle(50) }
            idle()
            assertEquals(View.VISIBLE, entry.visibility)
            return AppStart.click(help, R.id.clDebugPreferences)!!
        }
    }
}
