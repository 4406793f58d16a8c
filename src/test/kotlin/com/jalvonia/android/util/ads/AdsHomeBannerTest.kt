package com.jalvonia.android.util.ads

import android.view.View
import com.cleversolutions.ads.android.CASBannerView
import com.jalvonia.android.R
import com.jalvonia.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home tab's banner loads through the mediation once on screen and shows the network's ad, counted this month. */
@RunWith(RobolectricTestRunner::class)
class AdsHomeBannerTest {

    @Test
    fun theHomeTabShowsABannerAd() {
        AdsTestSupport.unpaid()
        val main = AdsTestSupport.startPhone()
        val banner = main.findViewById<CASBannerView>(R.id.casBanner)

        AdsTestSupport.runUntil { banner.childCount > 0 }

        assertEquals(1, banner.childCount)
        assertEquals(View.VISIBLE, banner.getChildAt(0).visibility)
        assertTrue(AdsTestSupport.runUntil(10) { Preferences().getBannersShowedThisMonth() == 1 })
    }
}
