/*
 * Opens the kill-switch guide from network settings, pages it forward once and presses its button.
 * It then checks the intent that was started and that the guide is finishing.
 */
package com.jalvonia.android.phone

import android.provider.Settings
import android.view.View
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.killswitch.KillSwitchActivity
import com.jalvonia.android.phone.PhoneTestSupport.idle
import com.jalvonia.android.phone.PhoneTestSupport.tab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Network settings -> kill switch: the guide pages forward, and its button opens the system's VPN settings. */
@RunWith(RobolectricTestRunner::class)
class PhoneKillSwitchTest {

    @Test
    fun theGuideOpensTheSystemVpnSettings() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        tab(main, R.id.navigation_settings)
        main.findViewById<View>(R.id.networkRow).performClick()
        idle()
        // The click's result is the new activity, expected here to be the guide.
        val guide = AppStart.click(main, R.id.clKillSwitch)
        assertTrue(guide is KillSwitchActivity)

        val pager = guide!!.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpSettings)
        guide.findViewById<View>(R.id.ivSwipeForward).performClick()
        idle()
        // One tap on the forward arrow moves the pager to page index 1.
        assertEquals(1, pager.currentItem)
        guide.findViewById<View>(R.id.btnOpenSettings).performClick()

        // The settings intent is looked for first on the application's queue, then on the guide's.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(guide).nextStartedActivity
        assertEquals(Settings.ACTION_VPN_SETTINGS, started.action)
        // The guide finishes itself after starting the settings.
        assertTrue(guide.isFinishing)
    }
}
