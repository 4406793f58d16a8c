/*
 * Starts the test backend, reaches the main screen and taps the connect background four times.
 * After each tap, the in-app screen it started, if any, is opened, closed through its close view
 * and checked to be finishing. The test then compares the classes it recorded, one per tap.
 */
package com.jalvonia.android.paywalls

import android.view.View
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.paywalls.PaywallsAppSupport.closeView
import com.jalvonia.android.paywalls.PaywallsAppSupport.idleUntil
import com.jalvonia.android.paywalls.PaywallsAppSupport.nextScreen
import com.jalvonia.android.util.popups.fallback.Connection1FallbackPopup
import com.jalvonia.android.util.popups.fallback.Connection3FallbackPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A free user's connects show an upsell popup every other time, the two in turn; each closes again. */
@RunWith(RobolectricTestRunner::class)
class PaywallsConnectPopupTest {

    @Test
    fun everyOtherConnectShowsAnUpsellPopupThatCloses() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        // Each tap yields the opened popup's class, or null when nextScreen found no in-app
        // activity within its five seconds, because the ?.let and ?.also chain then skips opening
        // and closing.
        val shown = (1..4).map {
            main.findViewById<View>(R.id.laBackground).performClick()
            nextScreen(main)?.let { AppStart.open(it) }?.also { popup ->
                closeView(popup).performClick()
                idleUntil(1)
                assertTrue(popup.isFinishing)
            }?.javaClass
        }
        // Four taps give null, Connection1FallbackPopup, null, Connection3FallbackPopup, so a
        // popup on an odd tap or the same popup twice fails here.
        assertEquals(listOf(null, Connection1FallbackPopup::class.java, null, Connection3FallbackPopup::class.java), shown)
    }
}
