package com.jalvonia.android.util.ads

import com.jalvonia.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A free user's third connect shows the connect interstitial; it is watched, closed, counted, and the next one loads. */
@RunWith(RobolectricTestRunner::class)
class AdsConnectInterstitialTest {

    @Test
    fun theThirdConnectShowsTheInterstitialWhichIsCountedAndReloadedOnceClosed() {
        AdsTestSupport.unpaid()
        val main = AdsTestSupport.startPhone()
        val ads = AdsManager.getInstance()
        AdsTestSupport.runUntil { ads.getConnectedInterstitial()?.isLoaded == true }
        val home = AdsTestSupport.home(main).getViewModelOf()

        // Each connection's first Connected state tells the home tab, as the connection collector does.
        repeat(3) { home.resolveAds(); AdsTestSupport.runUntil(1) { false } }
        AdsTestSupport.watchAdAndClose()

        val preferences = Preferences()
        assertEquals(1, preferences.getInterstitialsConnectShowedTotal())
        assertEquals(1, preferences.getInterstitialsConnectShowedThisMonth())
        assertEquals(0, preferences.getConnectCount())
        assertEquals(true, preferences.getAdShownOnLastConnect())
        // Closed: the app's callback loads the next one.
        AdsTestSupport.runUntil { ads.getConnectedInterstitial()?.isLoaded == true }
        assertEquals(true, ads.getConnectedInterstitial()?.isLoaded)
    }
}
