package com.jalvonia.android.paywalls

import android.os.Looper
import android.view.View
import app.res.ViewIds
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.popups.ads.Ads1Paywall
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The upgrade screen and the ads-flow paywall: buying reaches no store, so the user stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class PaywallsUpgradeTest {

    private fun idle() = repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun buyingOnTheUpgradeScreenEndsUnpaid() {
        val screen = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        idle()

        screen.findViewById<View>(ViewIds.startPurchaseButton).performClick()
        idle()

        assertFalse(AppLogger.isPaidUser())
        assertNotEquals(SplashActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun theAdsFlowPaywallStartsTheTrialWithoutAStoreUnpaidAndCloses() {
        val paywall = Robolectric.buildActivity(Ads1Paywall::class.java).setup().get()
        idle()

        paywall.findViewById<View>(ViewIds.btnStartTrial).performClick()
        idle()
        assertFalse(AppLogger.isPaidUser())

        paywall.findViewById<View>(ViewIds.btnClose).performClick()
        assertTrue(paywall.isFinishing)
    }
}
