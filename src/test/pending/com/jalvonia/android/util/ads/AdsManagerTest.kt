package com.jalvonia.android.util.ads

import com.cleversolutions.ads.android.CAS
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

/** AdsManager: the mediation is started on the app's start, its loads answer the app's callbacks, and the connect cycle picks the next ad. */
@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun initAdsStartsTheMediationAndALoadReachesTheAppsCallback() {
        val preferences = Preferences()
        val manager = AdsManager(context, preferences)
        manager.initAds()
        assertNotNull(CAS.getManager())
        // The initialisation reports on the main thread; its listener loads the ads.
        ShadowLooper.idleMainLooper()
        assertNotNull(manager.getInterstitial())
        // No network fills the load: the failed-to-load callback drops the interstitial.
        ShadowLooper.idleMainLooper()
        assertNull(manager.getInterstitial())
        assertNull(manager.getRewardedAd())
    }

    @Test
    fun connectsRunInCyclesOfThreeAndAThirdConnectWithoutAnAdGivesThePaywall() {
        val preferences = Preferences()
        preferences.setConnectCount(0)
        val manager = AdsManager(context, preferences)
        assertEquals(NextAdType.REGULAR, manager.getNextAdType())
        assertEquals(NextAdType.REGULAR, manager.getNextAdType())
        assertEquals(NextAdType.PAYWALL, manager.getNextAdType())
        assertEquals(0, preferences.getConnectCount())
        assertEquals(false, preferences.getAdShownOnLastConnect())
    }
}
