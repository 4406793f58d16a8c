/*
 * Sets RevenueCatRepository's customer info directly to one active monthly subscription, then
 * starts the phone app through AdsTestSupport and lets queued work run. It then checks that the
 * CAS manager, AdsManager's three ad slots and the banner container are all empty. The customer
 * info must be set before startPhone, so that the start already sees a subscribed user.
 */
package com.jalvonia.android.util.ads

import com.cleversolutions.ads.android.CAS
import com.jalvonia.android.R
import com.jalvonia.android.presentation.MainActivity
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfos
import org.json.JSONObject
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.concurrent.TimeUnit

/** A user the store reports as subscribed starts the app without any ad: no mediation, no load, no banner. */
@RunWith(RobolectricTestRunner::class)
class AdsPaidStartTest {

    @Test
    fun aSubscribedUserStartsWithoutAnyAdLoaded() {
        // One shared now keeps the purchase, request and first-seen dates equal.
        val now = Date()
        // 30 × 86,400,000 = 2,592,000,000 ms after now, so the subscription is active while the
        // test runs.
        val monthOn = Date(now.time + TimeUnit.DAYS.toMillis(30))
        // The store set to paid, from the test: an active monthly subscription.
        RevenueCatRepository.instance.customerInfo = CustomerInfo(
            EntitlementInfos(emptyMap()), mapOf("premium_month" to monthOn), mapOf("premium_month" to now),
            now, 3, now, "subscriber", null, now,
            JSONObject("""{"subscriber":{"subscriptions":{},"non_subscriptions":{},"entitlements":{}}}"""),
        )
        // Guards the premise: without it, the null checks below would prove nothing.
        assertTrue(RevenueCatRepository.instance.isSubscribed())

        val main = AdsTestSupport.startPhone()
        assertEquals(MainActivity::class.java, main.javaClass)
        // The condition is never true, so this only gives the start's queued work its full
        // allowance before the checks.
        AdsTestSupport.runUntil(3) { false }

        val ads = AdsManager.getInstance()
        // Null means the mediation was never initialised at all.
        assertNull(CAS.getManager())
        assertNull(ads.getInterstitial())
        assertNull(ads.getConnectedInterstitial())
        assertNull(ads.getRewardedAd())
        // No banner view was added to the container.
        assertEquals(0, main.findViewById<ViewGroup>(R.id.casBanner).childCount)
    }
}
