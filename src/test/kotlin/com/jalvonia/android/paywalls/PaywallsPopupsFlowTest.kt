package com.jalvonia.android.paywalls

import android.os.Looper
import android.view.View
import app.res.ViewIds
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.popups.adblocker.AdBlockerPaywallActivity
import com.jalvonia.android.util.popups.ads.Ads1Paywall
import com.jalvonia.android.util.popups.holiday.ChristmasPaywallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import premium.UpsellBottomSheet

/** The popups and paywalls no trigger of the start reaches (orphan sheet, ads flow, DebugMode sale) open on their own and end without a store: nothing is bought. */
@RunWith(RobolectricTestRunner::class)
class PaywallsPopupsFlowTest {

    private fun idle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun theUpsellSheetShowsOnceAndLeadsToTheUpgradeScreen() {
        val host = Robolectric.buildActivity(AdBlockerPaywallActivity::class.java).setup().get()
        UpsellBottomSheet.show(host.supportFragmentManager)
        idle()
        UpsellBottomSheet.show(host.supportFragmentManager)
        idle()
        assertEquals(1, host.supportFragmentManager.fragments.count { it is UpsellBottomSheet })

        val sheet = host.supportFragmentManager.findFragmentByTag(UpsellBottomSheet.TAG) as UpsellBottomSheet
        sheet.requireDialog().findViewById<View>(ViewIds.btnBecomePremium).performClick()
        idle()
        assertEquals(PremiumActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        assertNull(host.supportFragmentManager.findFragmentByTag(UpsellBottomSheet.TAG))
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

    @Test
    fun theSaleDealWithoutAStorePackageShowsAnErrorAndLeavesTheUserUnpaid() {
        val paywall = Robolectric.buildActivity(ChristmasPaywallActivity::class.java).setup().get()
        idle()

        paywall.findViewById<View>(ViewIds.btnGetGift).performClick()
        idle()

        assertNotNull(ShadowDialog.getLatestDialog())
        assertFalse(AppLogger.isPaidUser())
    }
}
