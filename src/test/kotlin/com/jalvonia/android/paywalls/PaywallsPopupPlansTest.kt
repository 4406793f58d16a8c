/*
 * Opens the debug screen and, from its rows, opens plan popups and ads paywalls, checking the
 * prices or plan names each one shows and then pressing its buy button. For the first and daily
 * fallback popups and the ads2 and ads3 paywalls, the button must start a page whose plan query
 * parameter is the expected plan key. For ads1 and the ads group, it must end in an error text on
 * screen. Afterwards the account must still not be pro.
 */
package com.jalvonia.android.paywalls

import android.app.Activity
import android.content.Intent
import android.view.View
import app.auth.AuthenticationRepository
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.paywalls.PaywallsAppSupport.idleUntil
import com.jalvonia.android.paywalls.PaywallsAppSupport.nextScreen
import com.jalvonia.android.paywalls.PaywallsAppSupport.rows
import com.jalvonia.android.paywalls.PaywallsAppSupport.texts
import com.jalvonia.android.phone.PhoneDebugModeTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The phone's plan popups and ads paywalls, opened from the debug screen (reached from the start as a user does),
 * show the plans the backend serves for their keys. Their buttons take the picked plan to the backend's checkout
 * page, or, where the screen buys only through the store (none here), end in the app's error; the user stays free.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallsPopupPlansTest {

    @Test
    fun eachPopupShowsItsPlansAndItsButtonEndsUnpaid() {
        TestJalvoNiaApp.startBackend()
        val debug = PhoneDebugModeTest.openDebugMode()
        // The two-second idle gives the opened screen time to load its plans. The !! fails the
        // test when the row started no in-app activity within nextScreen's five seconds.
        fun open(row: Int): Activity {
            debug.findViewById<View>(row).performClick()
            return AppStart.open(nextScreen(debug)!!).also { idleUntil(2) }
        }
        // Passes only when every word is a substring of some shown text. The message carries all
        // texts, so a failure shows what the screen held.
        fun shows(screen: Activity, vararg words: String) =
            assertTrue(texts(screen).toString(), words.all { w -> texts(screen).any { it.contains(w) } })
        // Returns the plan query parameter of the first intent the screen starts within ten
        // seconds, or null when nothing starts.
        fun checkoutOf(screen: Activity, button: Int): String? {
            screen.findViewById<View>(button).performClick()
            var page: Intent? = null
            idleUntil(10) { page = shadowOf(screen).nextStartedActivity; page != null }
            return page?.data?.getQueryParameter("plan")
        }

        val first = open(R.id.first_fallback_group)
        shows(first, "9.99", "59.88")
        assertEquals("us-gb-365-a-r", checkoutOf(first, R.id.goButton))
        // The daily fallback popup is opened and pressed in one step, with no check of its text.
        assertEquals("us-gb-730-3-a", checkoutOf(open(R.id.daily_fallback_group), R.id.goButton))
        val ads2 = open(R.id.ads2Paywall)
        shows(ads2, "Annual plan", "59.88", "Monthly plan", "9.99")
        assertEquals("us-gb-365-trial-3-r", checkoutOf(ads2, R.id.btnStartTrial))
        val ads3 = open(R.id.ads3Paywall)
        // ads3 lists its plans in a RecyclerView. rows scrolls to each row, and single fails
        // unless exactly one plan row exists.
        val plan = rows(ads3.findViewById(R.id.rvPlans)).single()
        assertTrue(plan.toString(), plan.contains("Annual plan") && plan.any { it.contains("59.88") })
        assertEquals("us-gb-365-trial-3-r", checkoutOf(ads3, R.id.btnStartTrial))

        val ads1 = open(R.id.ads1Paywall)
        shows(ads1, "Start with a free trial", "Monthly plan", "$9.99")
        ads1.findViewById<View>(R.id.btnStartTrial).performClick()
        // ads1 starts no page; idleUntil returns true only once something_went_wrong shows in the
        // window or an open dialog within five seconds.
        assertTrue(idleUntil(5) { texts(ads1).contains(ads1.getString(R.string.something_went_wrong)) })

        val ads = open(R.id.ads_group)
        shows(ads, "9.99", "59.88")
        ads.findViewById<View>(R.id.btnStartTrial).performClick()
        // The ads group ends instead in purchase_api_error.
        assertTrue(idleUntil(5) { texts(ads).contains(ads.getString(R.string.purchase_api_error)) })
        // Checked once, after every button has been pressed.
        assertFalse(AuthenticationRepository.getInstance().authentication!!.isPro())
    }
}
