package com.jalvonia.android.util.ads

import com.cleversolutions.ads.android.CAS
import com.jalvonia.android.model.Authentication
import app.auth.AuthenticationRepository
import com.jalvonia.android.util.Preferences
import model.NextAdType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** AdsManager: the mediation is started on the app's start, its loads answer the app's callbacks, a paying user gets none, and the connect cycle picks the next ad. */
@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun initAdsStartsTheMediationAndALoadThroughANetworkAdapterReachesTheAppsCallback() {
        AdsTestSupport.unpaid()
        val preferences = Preferences()
        val manager = AdsManager(context, preferences)
        manager.initAds()
        assertNotNull(CAS.getManager())
        // The initialisation reports on the main thread; its listener loads the ads, which the
        // mediation asks of the networks in the build.
        AdsTestSupport.runUntil { manager.getInterstitial()?.isLoaded == true }
        assertEquals(true, manager.getInterstitial()?.isLoaded)
        assertEquals(true, manager.isInterstitialReady())
    }

    @Test
    fun aPayingUserGetsNoAd() {
        AuthenticationRepository.getInstance().authentication = Authentication(
            error = false, errorCode = 0, signupDateString = null, expiryDateString = null,
            expiryDateInDays = 30, planName = "Premium", planKey = "premium_month", userId = 1,
            signupSource = "test"
        )
        try {
            val manager = AdsManager(context, Preferences())
            manager.initAds()
            ShadowLooper.idleMainLooper()
            assertNull(manager.getInterstitial())
            assertNull(manager.getRewardedAd())
            assertEquals(false, manager.isInterstitialReady())
        } finally {
            AuthenticationRepository.getInstance().authentication = null
        }
    }

    @Test
    fun connectsRunInCyclesOfThreeAndAThirdConnectWithoutAnAdGivesThePaywall() {
        val preferences = Preferences()
        preferences.setConnectCount(0)
        // Ads off: no ad is ever loaded, and no load is left running into the other tests.
        preferences.setDebugHideAd(true)
        val manager = AdsManager(context, preferences)
        assertEquals(NextAdType.REGULAR, manager.getNextAdType())
        assertEquals(NextAdType.REGULAR, manager.getNextAdType())
        assertEquals(NextAdType.PAYWALL, manager.getNextAdType())
        assertEquals(0, preferences.getConnectCount())
        assertEquals(false, preferences.getAdShownOnLastConnect())
    }
}
