/*
 * Goes from the main screen to settings and then the network screen, and taps the ad-blocker
 * banner followed by the AmneziaWG banner. Each banner must start an in-app activity, which is
 * opened, closed through its close view and checked to be finishing. The classes collected in that
 * order are then compared.
 */
package com.jalvonia.android.paywalls

import android.view.View
import app.res.ViewIds
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.paywalls.PaywallsAppSupport.closeView
import com.jalvonia.android.paywalls.PaywallsAppSupport.idleUntil
import com.jalvonia.android.paywalls.PaywallsAppSupport.nextScreen
import com.jalvonia.android.util.popups.adblocker.AdBlockerPaywallActivity
import com.jalvonia.android.util.popups.fallback.LockProtocolFallbackPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** The network settings' locked features (ad blocker, AmneziaWG) open their paywalls for a free user; each closes again. */
@RunWith(RobolectricTestRunner::class)
class PaywallsSettingsPopupsTest {

    @Test
    fun theLockedFeaturesBannersOpenTheirPaywallsWhichClose() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        AppStart.click(main, R.id.navigation_settings, Duration.ofMillis(300))
        // The network row lies on the settings screen, so the two clicks must come in this order.
        AppStart.click(main, R.id.networkRow, Duration.ofMillis(300))

        // The banners are handled in list order, so the result matches the expected list index by
        // index.
        val shown = listOf(ViewIds.vAdBlockerBanner, ViewIds.vAmneziaBanner).map { banner ->
            main.findViewById<View>(banner).performClick()
            // The !! fails the test when a banner starts no in-app activity within five seconds.
            val paywall = AppStart.open(nextScreen(main)!!)
            closeView(paywall).performClick()
            idleUntil(1)
            assertTrue(paywall.isFinishing)
            paywall.javaClass
        }
        // The AmneziaWG banner leads to LockProtocolFallbackPopup.
        assertEquals(listOf(AdBlockerPaywallActivity::class.java, LockProtocolFallbackPopup::class.java), shown)
    }
}
