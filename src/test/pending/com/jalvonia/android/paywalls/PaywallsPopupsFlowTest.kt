package com.jalvonia.android.paywalls

import android.os.Looper
import android.view.View
import app.res.ViewIds
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.popups.adblocker.AdBlockerPaywallActivity
import com.jalvonia.android.util.popups.fallback.LockProtocolFallbackPopup
import com.jalvonia.android.util.popups.holiday.ChristmasPaywallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The upsell popups and sale paywalls open on their own and end without a store: nothing is bought. */
@RunWith(RobolectricTestRunner::class)
class PaywallsPopupsFlowTest {

    private fun idle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun theLockedProtocolPopupOpensAndItsCloseButtonClosesIt() {
        val popup = Robolectric.buildActivity(LockProtocolFallbackPopup::class.java).setup().get()
        idle()
        assertFalse(popup.isFinishing)

        popup.findViewById<View>(ViewIds.closeButton).performClick()
        assertTrue(popup.isFinishing)
    }

    @Test
    fun theAdBlockerPaywallLeadsToTheUpgradeScreenAndCloses() {
        val paywall = Robolectric.buildActivity(AdBlockerPaywallActivity::class.java).setup().get()
        idle()

        paywall.findViewById<View>(ViewIds.btnGetPremium).performClick()
        assertEquals(PremiumActivity::class.java.name, shadowOf(paywall).nextStartedActivity.component?.className)
        paywall.findViewById<View>(ViewIds.btnClose).performClick()
        assertTrue(paywall.isFinishing)
    }

    @Test
    fun theSaleDealWithoutAStorePackageShowsAnErrorAndLeavesTheUserUnpaid() {
        val paywall = Robolectric.buildActivity(ChristmasPaywallActivity::class.java).setup().get()
        idle()

        paywall.findViewById<View>(ViewIds.btnDeal).performClick()
        idle()

        assertNotNull(ShadowDialog.getLatestDialog())
        assertFalse(AppLogger.isPaidUser())
    }
}
