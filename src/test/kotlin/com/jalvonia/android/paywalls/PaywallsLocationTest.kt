/*
 * Locks New York on the test backend, opens the locations list from the main screen, taps New
 * York's row and expects the location paywall naming United States. Pressing its continue button
 * must start a view intent for the backend's checkout path on the backend's port. The account must
 * still not be pro.
 */
package com.jalvonia.android.paywalls

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthenticationRepository
import app.res.ViewIds
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.serverList.locationfallbackpaywall.LocationFallbackPaywallActivity
import com.jalvonia.android.paywalls.PaywallsAppSupport.idleUntil
import com.jalvonia.android.paywalls.PaywallsAppSupport.lockOnBackend
import com.jalvonia.android.paywalls.PaywallsAppSupport.tapRow
import com.jalvonia.android.paywalls.PaywallsAppSupport.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A free user who taps a premium location gets its paywall. Without Play services (as here) it is
 * the web-checkout variant: buying there opens the backend's checkout page, and the account stays free.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallsLocationTest {

    @Test
    fun aPremiumLocationOpensItsPaywallWhereBuyingEndsUnpaid() {
        TestJalvoNiaApp.startBackend()
        // lockOnBackend edits the started backend's server data, so it runs after startBackend and
        // before the app reaches main and loads the list.
        lockOnBackend("New York")
        val main = AppStart.toMain()
        val locations = AppStart.click(main, R.id.clLocation)!!
        val list = locations.findViewById<RecyclerView>(R.id.serversRecyclerView)
        // The adapter fills only once the backend answers. If it stays empty for 15 seconds,
        // tapRow's check fails and lists the row texts.
        idleUntil(15) { (list.adapter?.itemCount ?: 0) > 0 }

        tapRow(list, "New York")
        // follow waits up to five seconds for the activity the locations screen starts after the
        // tap.
        val paywall = AppStart.follow(locations, Duration.ofSeconds(5))!!
        assertEquals(LocationFallbackPaywallActivity::class.java, paywall.javaClass)
        assertTrue(texts(paywall).any { it.contains("United States") })

        paywall.findViewById<View>(ViewIds.btnContinueTrial).performClick()
        var checkout: Intent? = null
        // Each nextStartedActivity call takes one intent off the queue, so the loop polls until
        // one appears. After ten seconds without one, checkout stays null and the action assertion
        // fails.
        idleUntil(10) { checkout = shadowOf(paywall).nextStartedActivity; checkout != null }
        assertEquals(Intent.ACTION_VIEW, checkout?.action)
        assertEquals("/checkout", checkout?.data?.path)
        // The port check ties the checkout page to the test backend.
        assertEquals(TestJalvoNiaApp.backendPort, checkout?.data?.port)
        assertFalse(AuthenticationRepository.getInstance().authentication!!.isPro())
    }
}
