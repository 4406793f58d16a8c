/*
 * Drives the app from a started test backend through main, locations and the server list to the
 * streaming paywall, then checks the intent the paywall starts and the stored authentication. Each
 * step acts on the screen the previous one returned, so the steps only work in this order.
 */
package com.jalvonia.android.paywalls

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.auth.AuthenticationRepository
import app.res.ViewIds
import com.jalvonia.android.AppStart
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.activity.streaming.streamingfallbackpaywall.StreamingFallbackPaywallActivity
import com.jalvonia.android.paywalls.PaywallsAppSupport.idleUntil
import com.jalvonia.android.paywalls.PaywallsAppSupport.lockOnBackend
import com.jalvonia.android.paywalls.PaywallsAppSupport.tapRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A free user who taps a locked streaming server on the streaming tab gets the streaming paywall
 * (the web-checkout variant without Play services); buying there opens the backend's checkout page
 * and the account stays free.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallsStreamingTest {

    @Test
    fun aLockedStreamingServerOpensItsPaywallWhereBuyingEndsUnpaid() {
        TestJalvoNiaApp.startBackend()
        // The lock is put on the backend before AppStart.toMain, so it is already in place when
        // the app loads its servers.
        lockOnBackend("New York")
        val main = AppStart.toMain()
        val locations = AppStart.click(main, R.id.clLocation)!!
        // Page index 1 of the pager is the tab this test treats as the streaming one.
        locations.findViewById<ViewPager2>(R.id.vpLocations).currentItem = 1
        idleUntil(3)
        val list = locations.findViewById<RecyclerView>(R.id.rvServers)
        // The list fills asynchronously; a missing adapter counts as zero items, so the wait goes
        // on until rows exist.
        idleUntil(15) { (list.adapter?.itemCount ?: 0) > 0 }

        tapRow(list, "New York")
        val paywall = AppStart.follow(locations, Duration.ofSeconds(5))!!
        assertEquals(StreamingFallbackPaywallActivity::class.java, paywall.javaClass)

        paywall.findViewById<View>(ViewIds.btnContinueTrial).performClick()
        var checkout: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is stored in checkout inside
        // the wait and read from there afterwards.
        idleUntil(10) { checkout = shadowOf(paywall).nextStartedActivity; checkout != null }
        assertEquals(Intent.ACTION_VIEW, checkout?.action)
        assertEquals("/checkout", checkout?.data?.path)
        assertFalse(AuthenticationRepository.getInstance().authentication!!.isPro())
    }
}
