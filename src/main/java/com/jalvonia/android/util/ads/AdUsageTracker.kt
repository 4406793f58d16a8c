/*
 * Keeps per-ad-type display counters (all-time, this month, last month) in Preferences and pushes
 * each changed value to EventTracking as a user property. Every count goes through recordShown,
 * which first calls rolloverIfNewMonth so that a month change is handled before the new count
 * lands; flush runs only that rollover. The rollover compares the current Calendar month with the
 * month stored in Preferences and, on a mismatch, copies each this-month counter to last month,
 * zeroes it and stores the new month. Preferences holds all the shared state, and the string keys
 * passed to incrementCounters are also the property names sent out.
 */
package com.jalvonia.android.util.ads

import advertising.AdType
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.analytics.EventTracking

/**
 * Counts shown ads in Preferences and mirrors the counters
 * to EventTracking.
 *
 * On a calendar-month change the this-month counters are moved
 * to the last-month fields via [rolloverIfNewMonth].
 */
class AdUsageTracker (
    private val preferences: Preferences = Preferences(),
    private val eventTracking: EventTracking = EventTracking.getInstance()
) {

    companion object {

        /**
         * Built on first access with the default Preferences and EventTracking.getInstance();
         * Kotlin's default lazy is synchronized, so concurrent first callers get the same object.
         */
        val instance: AdUsageTracker by lazy { AdUsageTracker() }
    }

    /**
     * If the current month differs from the stored month, move all
     * this-month counters to last month, reset them to zero and
     * record the new month.
     */
    fun rolloverIfNewMonth() {
        val now = java.util.Calendar.getInstance()
        // Calendar.MONTH is zero-based, 0 for January to 11 for December, and only this value is
        // stored and compared. Example: stored 2 and now 3 means a new month, so the counters roll
        // over once and 3 is stored, which makes later calls in that month skip the branch.
        val currentMonth = now.get(java.util.Calendar.MONTH)
        val storedMonth = preferences.getAdStatsMonth()
        if (currentMonth != storedMonth) {
            // Counters are moved before the new month is stored; the stored month is what keeps
            // the rollover from repeating on every call.
            resetMonthlyCounters()
            preferences.setAdStatsMonth(currentMonth)
        }
    }

    /**
     * Increments the total and this-month counters of the given ad type
     * and sends them to EventTracking.
     */
    fun recordShown(adType: AdType) {
        // Rolling over first makes a display on the first day of a new month count toward the new
        // month instead of being copied into last month with the old counts.
        rolloverIfNewMonth()

        // Increment the type's counters and send them to EventTracking
        when (adType) {
            // Each branch passes the total, this-month and last-month property names;
            // incrementCounters picks the counters to change by the first name alone.
            AdType.BANNER -> incrementCounters(
                "banners_showed_total",
                "banners_showed_this_mo",
                "banners_showed_last_mo"
            )
            AdType.REWARDED -> incrementCounters(
                "rewarded_video_showed_total",
                "rewarded_video_showed_this_mo",
                "rewarded_video_showed_last_mo"
            )
            AdType.INTERSTITIAL_CONNECT -> incrementCounters(
                "interstitials_connect_showed_total",
                "interstitials_connect_showed_this_mo",
                "interstitials_connect_showed_last_mo"
            )
            AdType.INTERSTITIAL_DISCONNECT -> incrementCounters(
                "interstitials_disconnect_showed_total",
                "interstitials_disconnect_showed_this_mo",
                "interstitials_disconnect_showed_last_mo"
            )
            AdType.APP_OPEN -> incrementCounters(
                "app_open_video_showed_total",
                "app_open_video_showed_this_mo",
                "app_open_video_showed_last_mo"
            )
        }
    }

    /**
     * Moves the counters to last month when a new month has begun; the counts themselves are
     * stored as they are made.
     */
    fun flush() {
        // Counts are not buffered here, since recordShown writes Preferences at once; within an
        // unchanged month this leaves every counter as it is.
        rolloverIfNewMonth()
    }

    /**
     * Adds 100 MB of rewarded traffic.
     */
    fun addRewardedTraffic() {
        val currentTotal = preferences.getRewardedTraffic()
        // 100 * 1024 * 1024 evaluates to 104,857,600 as an Int before it is added to the stored
        // total.
        preferences.setRewardedTraffic(currentTotal + (100 * 1024 * 1024)) // 100MB
        
        // Log updated traffic to EventTracking
        eventTracking.setUserFloatProperty("rewarded_traffic_added", AppLogger.toFloatValue(preferences.getRewardedTraffic()))
        
        // Called last, after the new total has been stored and reported.
        eventTracking.updateTraffic()
    }

    // -------------------------------------------------------------------------
    // Internals
    // -------------------------------------------------------------------------

    /**
     * Copies all this-month counters to the last-month fields and
     * resets them to zero.
     */
    fun resetMonthlyCounters() {
        // Copy current month -> previous month, then zero current
        preferences.setBannersShowedLastMonth(preferences.getBannersShowedThisMonth())
        // Each pair copies before zeroing; swapping the two calls would write 0 into last month
        // and lose the month's count. Example: 7 banners this month become 7 last month and 0 this
        // month.
        preferences.setBannersShowedThisMonth(0)

        preferences.setInterstitialsConnectShowedLastMonth(preferences.getInterstitialsConnectShowedThisMonth())
        preferences.setInterstitialsConnectShowedThisMonth(0)

        preferences.setInterstitialsDisconnectShowedLastMonth(preferences.getInterstitialsDisconnectShowedThisMonth())
        preferences.setInterstitialsDisconnectShowedThisMonth(0)

        preferences.setRewardedVideoShowedLastMonth(preferences.getRewardedVideoShowedThisMonth())
        preferences.setRewardedVideoShowedThisMonth(0)

        preferences.setAppOpenVideoShowedLastMonth(preferences.getAppOpenVideoShowedThisMonth())
        preferences.setAppOpenVideoShowedThisMonth(0)

        // Sync to EventTracking
        eventTracking.setUserIntProperty("banners_showed_last_mo", preferences.getBannersShowedLastMonth())
        // The last-month values are read back from Preferences after the copies above, so
        // EventTracking receives what was stored; the this-month values are sent as a literal 0.
        eventTracking.setUserIntProperty("banners_showed_this_mo", 0)
        eventTracking.setUserIntProperty("interstitials_connect_showed_last_mo", preferences.getInterstitialsConnectShowedLastMonth())
        eventTracking.setUserIntProperty("interstitials_connect_showed_this_mo", 0)
        eventTracking.setUserIntProperty("interstitials_disconnect_showed_last_mo", preferences.getInterstitialsDisconnectShowedLastMonth())
        eventTracking.setUserIntProperty("interstitials_disconnect_showed_this_mo", 0)
        eventTracking.setUserIntProperty("rewarded_video_showed_last_mo", preferences.getRewardedVideoShowedLastMonth())
        eventTracking.setUserIntProperty("rewarded_video_showed_this_mo", 0)
        eventTracking.setUserIntProperty("app_open_video_showed_last_mo", preferences.getAppOpenVideoShowedLastMonth())
        eventTracking.setUserIntProperty("app_open_video_showed_this_mo", 0)
    }

    /**
     * Increments the total and this-month counters selected by [totalEvent]
     * and sends both to EventTracking.
     */
    fun incrementCounters(totalEvent: String, thisMonthEvent: String, prevMonthEvent: String) {
        // Dispatches on totalEvent; a name matching none of these branches changes nothing and
        // sends nothing. In each branch the total and this-month counters go up by one and are
        // then read back from Preferences for sending. Example: banners at 4 total and 1 this
        // month become 5 and 2, and both new values are sent under the given names.
        when (totalEvent) {
            "app_open_video_showed_total" -> {
                preferences.setAppOpenVideoShowedTotal(preferences.getAppOpenVideoShowedTotal() + 1)
                preferences.setAppOpenVideoShowedThisMonth(preferences.getAppOpenVideoShowedThisMonth() + 1)
                eventTracking.setUserIntProperty(totalEvent, preferences.getAppOpenVideoShowedTotal())
                eventTracking.setUserIntProperty(thisMonthEvent, preferences.getAppOpenVideoShowedThisMonth())
            }
            "banners_showed_total" -> {
                preferences.setBannersShowedTotal(preferences.getBannersShowedTotal() + 1)
                preferences.setBannersShowedThisMonth(preferences.getBannersShowedThisMonth() + 1)
                eventTracking.setUserIntProperty(totalEvent, preferences.getBannersShowedTotal())
                eventTracking.setUserIntProperty(thisMonthEvent, preferences.getBannersShowedThisMonth())
            }
            "interstitials_disconnect_showed_total" -> {
                preferences.setInterstitialsDisconnectShowedTotal(preferences.getInterstitialsDisconnectShowedTotal() + 1)
                preferences.setInterstitialsDisconnectShowedThisMonth(preferences.getInterstitialsDisconnectShowedThisMonth() + 1)
                eventTracking.setUserIntProperty(totalEvent, preferences.getInterstitialsDisconnectShowedTotal())
                eventTracking.setUserIntProperty(thisMonthEvent, preferences.getInterstitialsDisconnectShowedThisMonth())
            }
            "interstitials_connect_showed_total" -> {
                preferences.setInterstitialsConnectShowedTotal(preferences.getInterstitialsConnectShowedTotal() + 1)
                preferences.setInterstitialsConnectShowedThisMonth(preferences.getInterstitialsConnectShowedThisMonth() + 1)
                eventTracking.setUserIntProperty(totalEvent, preferences.getInterstitialsConnectShowedTotal())
                eventTracking.setUserIntProperty(thisMonthEvent, preferences.getInterstitialsConnectShowedThisMonth())
            }
            "rewarded_video_showed_total" -> {
                preferences.setRewardedVideoShowedTotal(preferences.getRewardedVideoShowedTotal() + 1)
                preferences.setRewardedVideoShowedThisMonth(preferences.getRewardedVideoShowedThisMonth() + 1)
                eventTracking.setUserIntProperty(totalEvent, preferences.getRewardedVideoShowedTotal())
                eventTracking.setUserIntProperty(thisMonthEvent, preferences.getRewardedVideoShowedThisMonth())
            }
        }
    }
}
