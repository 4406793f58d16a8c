package com.jalvonia.android.paywalls

import android.content.Intent
import android.os.Looper
import android.view.View
import app.res.ViewIds
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.activity.serverList.locationpaywall.LocationPaywallActivity
import com.jalvonia.android.activity.streaming.streamingpaywall.StreamingPaywallActivity
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The country and streaming paywalls: buying there reaches no store, so the user stays free and nothing restarts as premium. */
@RunWith(RobolectricTestRunner::class)
class PaywallsLocationTest {

    @Test
    fun buyingOnTheCountryPaywallEndsUnpaid() {
        val intent = Intent().putExtra("country_code", "DE").putExtra("server_name", "Frankfurt")
        val activity = Robolectric.buildActivity(LocationPaywallActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(ViewIds.btnContinueTrial).performClick()
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertFalse(RevenueCatRepository.getInstance().isSubscribed())
        val next = shadowOf(activity).nextStartedActivity
        assertNotEquals(SplashActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun buyingOnTheStreamingPaywallEndsUnpaid() {
        val activity = Robolectric.buildActivity(StreamingPaywallActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(ViewIds.btnContinueTrial).performClick()
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertFalse(RevenueCatRepository.getInstance().isSubscribed())
        val next = shadowOf(activity).nextStartedActivity
        assertNotEquals(SplashActivity::class.java.name, next?.component?.className)
    }
}
