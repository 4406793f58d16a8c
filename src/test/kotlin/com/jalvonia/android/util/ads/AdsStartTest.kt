/*
 * Starts the app as an unpaid new user and waits for the ad manager to load its ordinary
 * interstitial, its connected interstitial and its rewarded ad. It then checks that the ordinary
 * interstitial's loaded ad object belongs to a network adapter class.
 */
package com.jalvonia.android.util.ads

import com.cleversolutions.ads.android.CAS
import com.jalvonia.android.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The phone's start initialises the ad manager, whose loads go through a network adapter of the build to the app's callbacks. */
@RunWith(RobolectricTestRunner::class)
class AdsStartTest {

    @Test
    fun thePhonesStartInitialisesTheAdsAndTheirLoadsReachTheAppThroughANetworkAdapter() {
        // Clears the account and the purchase first, because either one turns the ads off and
        // nothing would load.
        AdsTestSupport.unpaid()
        val main = AdsTestSupport.startPhone()
        assertEquals(MainActivity::class.java, main.javaClass)
        assertNotNull(CAS.getManager())
        val ads = AdsManager.getInstance()

        // The Boolean result of runUntil is ignored, so after its 90 seconds a load that never
        // finished fails at the assertions below.
        AdsTestSupport.runUntil {
            ads.getInterstitial()?.isLoaded == true && ads.getConnectedInterstitial()?.isLoaded == true &&
                ads.getRewardedAd()?.isLoaded == true
        }

        assertEquals(true, ads.isInterstitialReady())
        assertEquals(true, ads.getConnectedInterstitial()?.isLoaded)
        assertEquals(true, ads.getRewardedAd()?.isLoaded)
        // The loaded ad object's class shows which adapter served the load. Its name is also the
        // assertion message, so a failure shows what served it instead.
        val source = ads.getInterstitial()!!.unit.ad!!
        assertTrue(source.javaClass.name, source.javaClass.name.startsWith("com.velvovik.adapters."))
    }
}
