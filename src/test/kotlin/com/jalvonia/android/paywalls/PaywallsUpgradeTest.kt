/*
 * Walks from main through the settings tab, network settings and the ad-blocker paywall to the
 * upgrade screen. It then checks the checkout intent that the purchase button starts and that the
 * stored authentication is still not pro.
 */
package com.jalvonia.android.paywalls

import android.content.Intent
import android.view.View
import app.auth.AuthenticationRepository
import app.res.ViewIds
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.paywalls.PaywallsAppSupport.idleUntil
import com.jalvonia.android.paywalls.PaywallsAppSupport.nextScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The upgrade screen, reached from the ad-blocker paywall of the network settings: without Play
 * services buying the chosen plan opens the backend's checkout page for it, and the account stays free.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallsUpgradeTest {

    @Test
    fun buyingOnTheUpgradeScreenOpensTheCheckoutOfThePlanAndLeavesTheUserFree() {
        TestJalvoNiaApp.startBackend()
        val main = AppStart.toMain()
        // The results of these clicks are ignored: both change what main shows, and the banner is
        // then found in main itself.
        AppStart.click(main, R.id.navigation_settings, Duration.ofMillis(300))
        AppStart.click(main, R.id.networkRow, Duration.ofMillis(300))
        main.findViewById<View>(ViewIds.vAdBlockerBanner).performClick()
        // The banner's target comes back from nextScreen as an intent, and AppStart.open starts it
        // so the test holds the ad-blocker screen.
        val adBlocker = AppStart.open(nextScreen(main)!!)

        val upgrade = AppStart.click(adBlocker, ViewIds.btnGetPremium)!!
        assertEquals(PremiumActivity::class.java, upgrade.javaClass)
        idleUntil(5)
        upgrade.findViewById<View>(ViewIds.startPurchaseButton).performClick()
        var checkout: Intent? = null
        // The started intent is consumed by nextStartedActivity, so it is kept in checkout for the
        // assertions below.
        idleUntil(10) { checkout = shadowOf(upgrade).nextStartedActivity; checkout != null }

        assertEquals(Intent.ACTION_VIEW, checkout?.action)
        assertEquals("/checkout", checkout?.data?.path)
        assertEquals("us-gb-730-a", checkout?.data?.getQueryParameter("plan"))
        assertFalse(AuthenticationRepository.getInstance().authentication!!.isPro())
    }
}
