/*
 * Checks AdUsageTracker against a fresh Preferences. Each recordShown raises only that type's
 * total and this-month counts. When the stored stats month differs from the current one, a
 * recordShown first moves this month's count to last month and restarts this month's count.
 */
package com.jalvonia.android.util.ads

import advertising.AdType
import com.jalvonia.android.util.Preferences
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** AdUsageTracker: shown ads are counted per type, and a new month moves this month's counts to last month. */
@RunWith(RobolectricTestRunner::class)
class AdsUsageTrackerTest {

    @Test
    fun aShownAdIsCountedInTheTotalAndThisMonth() {
        val preferences = Preferences()
        val tracker = AdUsageTracker(preferences)
        tracker.recordShown(AdType.INTERSTITIAL_CONNECT)
        tracker.recordShown(AdType.INTERSTITIAL_CONNECT)
        assertEquals(2, preferences.getInterstitialsConnectShowedTotal())
        assertEquals(2, preferences.getInterstitialsConnectShowedThisMonth())
        // The rewarded total stays at zero, so a shown ad changes only its own type's counters.
        assertEquals(0, preferences.getRewardedVideoShowedTotal())
    }

    @Test
    fun aNewMonthMovesThisMonthsCountsToLastMonth() {
        val preferences = Preferences()
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
        // (currentMonth + 11) % 12 is the previous month and wraps at the year's start. In January
        // (0) it gives 11, and in May (4) it gives 3.
        preferences.setAdStatsMonth((currentMonth + 11) % 12)
        preferences.setBannersShowedThisMonth(5)
        preferences.setBannersShowedTotal(5)
        // The rollover runs before the count is raised. Last month takes the old 5, this month
        // restarts at 0 and becomes 1, the total goes from 5 to 6, and the stats month becomes the
        // current one.
        AdUsageTracker(preferences).recordShown(AdType.BANNER)
        assertEquals(5, preferences.getBannersShowedLastMonth())
        assertEquals(1, preferences.getBannersShowedThisMonth())
        assertEquals(6, preferences.getBannersShowedTotal())
        assertEquals(currentMonth, preferences.getAdStatsMonth())
    }
}
