/*
 * Opens help from the settings tab, taps rate us, and checks that the intent started is a VIEW of
 * a market URI built from the app's own package name.
 */
package com.jalvonia.android.phone

import android.content.Intent
import android.view.View
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.phone.PhoneTestSupport.tab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Help and support -> rate us: the app's page in the store opens. */
@RunWith(RobolectricTestRunner::class)
class PhoneRateAppTest {

    @Test
    fun rateUsOpensTheAppsStorePage() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        tab(main, R.id.navigation_settings)
        val help = AppStart.click(main, R.id.helpRow)!!

        help.findViewById<View>(R.id.clRateUs).performClick()

        // The help activity is checked first; if nothing was started there, the application's
        // record is used, so either starting context passes.
        val started = shadowOf(help).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=${help.packageName}", started.dataString)
    }
}
