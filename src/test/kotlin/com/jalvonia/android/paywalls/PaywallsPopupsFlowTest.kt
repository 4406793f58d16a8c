/*
 * Opens each debug-screen popup from its row, checks its class and closes it, then shows and
 * cancels the limit bottom sheet. Another test removes the backend's monthly plan, fetches plans
 * after an anonymous sign-in and drives the first fallback popup to the yearly checkout. The
 * remaining tests build their screens directly with Robolectric: the upsell sheet must show once
 * and lead to PremiumActivity, while the ads1 and Christmas paywalls must leave the user unpaid.
 */
package com.jalvonia.android.paywalls

import android.content.Intent
import android.os.Looper
import android.view.View
import app.auth.AuthenticationRepository
import app.plans.PlansRepository
import app.res.ViewIds
import androidx.fragment.app.FragmentActivity
import app.dialog.LimitBottomSheet
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.paywalls.PaywallsAppSupport.closeView
import com.jalvonia.android.paywalls.PaywallsAppSupport.idleUntil
import com.jalvonia.android.paywalls.PaywallsAppSupport.nextScreen
import com.jalvonia.android.phone.PhoneDebugModeTest
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.popups.Connection1Popup
import com.jalvonia.android.util.popups.Connection2Popup
import com.jalvonia.android.util.popups.Connection3Popup
import com.jalvonia.android.util.popups.Connection4Popup
import com.jalvonia.android.util.popups.DailyPopup
import com.jalvonia.android.util.popups.FirstAltPopup
import com.jalvonia.android.util.popups.FirstPopup
import com.jalvonia.android.util.popups.LimitOffPopup
import com.jalvonia.android.util.popups.LockProtocolPopup
import com.jalvonia.android.util.popups.ads.Ads2Paywall
import com.jalvonia.android.util.popups.ads.ads3.Ads3Paywall
import com.jalvonia.android.util.popups.fallback.Connection2FallbackPopup
import com.jalvonia.android.util.popups.fallback.Connection4FallbackPopup
import com.jalvonia.android.util.popups.fallback.DailyFallbackPopup
import com.jalvonia.android.util.popups.fallback.FirstAltFallbackPopup
import com.jalvonia.android.util.popups.fallback.FirstFallbackPopup
import com.jalvonia.android.util.popups.holiday.BlackFridayPaywallActivity
import com.jalvonia.android.util.popups.holiday.CyberMondayPaywallActivity
import com.jalvonia.android.util.popups.holiday.HalloweenPaywallActivity
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.popups.adblocker.AdBlockerPaywallActivity
import com.jalvonia.android.util.popups.ads.Ads1Paywall
import com.jalvonia.android.util.popups.holiday.ChristmasPaywallActivity
import kotlinx.coroutines.runBlocking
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

/**
 * The popups and paywalls that only the debug screen opens (reached from the start as a user does) open from their
 * rows and close; the orphan sheet, the ads-flow paywall and a sale paywall end without a store: nothing is bought.
 * The first popup, with the backend serving no monthly plan, takes its yearly card to the yearly checkout.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallsPopupsFlowTest {

    /**
     * Runs the main looper 50 times with 20 ms sleeps, about a second, with no stop condition,
     * unlike idleUntil.
     */
    private fun idle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun eachPopupOfTheDebugScreenOpensFromItsRowAndCloses() {
        TestJalvoNiaApp.startBackend()
        val debug = PhoneDebugModeTest.openDebugMode()
        // mapOf keeps insertion order, so the rows open in the order listed; each row must start
        // its own activity.
        val rows = mapOf(
            R.id.first_group to FirstPopup::class.java, R.id.first_fallback_group to FirstFallbackPopup::class.java,
            R.id.daily_group to DailyPopup::class.java, R.id.daily_fallback_group to DailyFallbackPopup::class.java,
            R.id.first_alt to FirstAltPopup::class.java, R.id.first_alt_fallback to FirstAltFallbackPopup::class.java,
            R.id.connection1_group to Connection1Popup::class.java, R.id.connection2_group to Connection2Popup::class.java,
            R.id.connection3_group to Connection3Popup::class.java, R.id.connection4_group to Connection4Popup::class.java,
            R.id.connection2_fallback_group to Connection2FallbackPopup::class.java, R.id.connection4_fallback_group to Connection4FallbackPopup::class.java,
            R.id.limit_off_group to LimitOffPopup::class.java, R.id.lock_group to LockProtocolPopup::class.java,
            R.id.hallowing_group to HalloweenPaywallActivity::class.java, R.id.black_friday_group to BlackFridayPaywallActivity::class.java,
            R.id.cyber_monday_group to CyberMondayPaywallActivity::class.java, R.id.christmas_group to ChristmasPaywallActivity::class.java,
            R.id.ads1Paywall to Ads1Paywall::class.java, R.id.ads2Paywall to Ads2Paywall::class.java, R.id.ads3Paywall to Ads3Paywall::class.java,
        )
        for ((row, screen) in rows) {
            debug.findViewById<View>(row).performClick()
            // The !! fails the test when the row started no in-app activity within five seconds.
            val popup = AppStart.open(nextScreen(debug)!!)
            assertEquals(screen, popup.javaClass)
            (if (popup is FirstAltPopup) popup.findViewById(ViewIds.tvSkip) else closeView(popup)).performClick()
            idle()
            // The screen's simple name as the message tells which popup did not finish.
            assertTrue(screen.simpleName, popup.isFinishing)
        }

        // This row shows a bottom sheet over the debug screen instead of starting an activity, so
        // the sheet is looked up by tag.
        debug.findViewById<View>(R.id.limit_off_fallback_group).performClick()
        idle()
        // The non-null cast fails the test when no fragment with that tag was added.
        val sheet = (debug as FragmentActivity).supportFragmentManager.findFragmentByTag(LimitBottomSheet.TAG) as LimitBottomSheet
        assertTrue(sheet.requireDialog().isShowing)
        // After the cancel and an idle, the fragment must be gone from the manager, not merely
        // hidden.
        sheet.requireDialog().cancel()
        idle()
        assertNull(debug.supportFragmentManager.findFragmentByTag(LimitBottomSheet.TAG))
    }

    @Test
    fun theFirstPopupWithoutTheMonthlyPlanTakesTheYearlyCardToCheckout() {
        // The plans array is the backend's live data, so removing an entry changes what the
        // backend serves.
        val plans = TestJalvoNiaApp.startBackend().state.data.getAsJsonArray("plans")
        val monthly = plans.first { it.asJsonObject["gap_key"].asString == RevenueCatRepository.PlanPeriod.MONTH.gapKey }
        // Removes the plan whose gap_key equals the monthly period's gap key; first throws if none
        // matches.
        plans.remove(monthly)
        try {
            // Signs in anonymously and waits for the plan fetch, so the repository holds the list
            // without the monthly plan before the popup is built.
            runBlocking {
                AuthenticationRepository.getInstance().authenticateAnonymous()
                PlansRepository.getInstance().fetchPlans().await()
            }
            // setup drives the activity through create, start and resume without the debug screen.
            val popup = Robolectric.buildActivity(FirstFallbackPopup::class.java).setup().get()
            // Picks the second card before pressing go; the expected plan is the yearly key
            // us-gb-365-a-r.
            popup.findViewById<View>(R.id.secondPlanCardView).performClick()
            popup.findViewById<View>(R.id.goButton).performClick()
            var page: Intent? = null
            idleUntil(10) { page = shadowOf(popup).nextStartedActivity; page != null }
            assertEquals("us-gb-365-a-r", page?.data?.getQueryParameter("plan"))
        } finally {
            // Puts the monthly plan back whether or not the assertions pass.
            plans.add(monthly)
        }
    }

    @Test
    fun theUpsellSheetShowsOnceAndLeadsToTheUpgradeScreen() {
        val host = Robolectric.buildActivity(AdBlockerPaywallActivity::class.java).setup().get()
        // show is called twice with an idle after each. The count of one means a second show while
        // the sheet is attached adds no further sheet.
        UpsellBottomSheet.show(host.supportFragmentManager)
        idle()
        UpsellBottomSheet.show(host.supportFragmentManager)
        idle()
        assertEquals(1, host.supportFragmentManager.fragments.count { it is UpsellBottomSheet })

        val sheet = host.supportFragmentManager.findFragmentByTag(UpsellBottomSheet.TAG) as UpsellBottomSheet
        // The button lives in the sheet's dialog. Pressing it must start PremiumActivity on the
        // host and remove the sheet.
        sheet.requireDialog().findViewById<View>(ViewIds.btnBecomePremium).performClick()
        idle()
        assertEquals(PremiumActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        assertNull(host.supportFragmentManager.findFragmentByTag(UpsellBottomSheet.TAG))
    }

    @Test
    fun theAdsFlowPaywallStartsTheTrialWithoutAStoreUnpaidAndCloses() {
        val paywall = Robolectric.buildActivity(Ads1Paywall::class.java).setup().get()
        idle()

        // With no store, start trial must leave isPaidUser false after the idle.
        paywall.findViewById<View>(ViewIds.btnStartTrial).performClick()
        idle()
        assertFalse(AppLogger.isPaidUser())

        // isFinishing is checked right after the click with no idle, so the close must finish the
        // activity at once.
        paywall.findViewById<View>(ViewIds.btnClose).performClick()
        assertTrue(paywall.isFinishing)
    }

    @Test
    fun theSaleDealWithoutAStorePackageShowsAnErrorAndLeavesTheUserUnpaid() {
        val paywall = Robolectric.buildActivity(ChristmasPaywallActivity::class.java).setup().get()
        idle()

        paywall.findViewById<View>(ViewIds.btnGetGift).performClick()
        idle()

        // Only the presence of a dialog is checked, not its text.
        assertNotNull(ShadowDialog.getLatestDialog())
        assertFalse(AppLogger.isPaidUser())
    }
}
