package com.jalvonia.android.util.ads

import com.jalvonia.android.util.Preferences
import model.NextAdType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rewarded connect: the rewarded ad the ad manager loaded on the start is shown as the
 * location picker shows it, watched and closed; it is counted, the next one loads, and the connect
 * it was watched for gets no other ad.
 */
@RunWith(RobolectricTestRunner::class)
class AdsRewardedConnectTest {

    @Test
    fun aWatchedRewardedAdIsCountedReloadedAndItsConnectGetsNoOtherAd() {
        AdsTestSupport.unpaid()
        val main = AdsTestSupport.startPhone()
        val ads = AdsManager.getInstance()
        AdsTestSupport.runUntil { ads.getRewardedAd()?.isLoaded == true }
        val preferences = Preferences()
        preferences.setConnectCount(2)

        // LocationsActivity shows the rewarded ad of a pending rewarded connect this way.
        ads.getRewardedAd()!!.show(main, {})
        AdsTestSupport.watchAdAndClose()

        assertEquals(1, preferences.getRewardedVideoShowedTotal())
        assertEquals(1, preferences.getRewardedVideoShowedThisMonth())
        AdsTestSupport.runUntil { ads.getRewardedAd()?.isLoaded == true }
        assertEquals(true, ads.getRewardedAd()?.isLoaded)
        // The third connect would give an ad or the paywall; after the rewarded ad it gives neither.
        assertEquals(NextAdType.REGULAR, ads.getNextAdType())
        assertEquals(2, preferences.getConnectCount())
    }
}
