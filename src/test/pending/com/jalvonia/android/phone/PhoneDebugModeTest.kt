package com.jalvonia.android.phone

import android.widget.CheckedTextView
import billing.RevenueCatSubscriptionPackageType
import com.google.android.material.materialswitch.MaterialSwitch
import com.jalvonia.android.R
import com.jalvonia.android.activity.DebugModeActivity
import com.jalvonia.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The debug screen writes its flags as they change: a switch sets its flag, and a row of the
 * ads-flow plan list stores the plan the ads-flow paywalls are chosen by and is the only row
 * checked.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneDebugModeTest {

    @Test
    fun switchesAndPlanRowsWriteTheFlagsTheAppReads() {
        val activity = Robolectric.buildActivity(DebugModeActivity::class.java).setup().get()

        activity.findViewById<MaterialSwitch>(R.id.msDisableWireguard).performClick()
        activity.findViewById<CheckedTextView>(R.id.tvAdsFlow7Days).performClick()
        activity.findViewById<CheckedTextView>(R.id.tvAdsFlow365).performClick()

        val preferences = Preferences()
        assertTrue(preferences.isDisableWireguard)
        assertEquals(RevenueCatSubscriptionPackageType.YEAR_3D_TRIAL, preferences.getSubscriptionPackageType())
        assertTrue(activity.findViewById<CheckedTextView>(R.id.tvAdsFlow365).isChecked)
        assertFalse(activity.findViewById<CheckedTextView>(R.id.tvAdsFlow7Days).isChecked)
    }
}
