/*
 * Reads the current data usage and sends analytics events when usage crosses fixed byte thresholds
 * or reaches the data quota. For each event, Preferences keeps the month index in which it last
 * fired. An event fires again only when the current month index differs from the stored one, and
 * it is stored right after tracking. Nothing happens when no usage is available.
 */
package com.jalvonia.android.usecase

import app.usage.DataUsageRepository
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.analytics.EventTracking
import events.AnalyticsEvent
import java.time.ZonedDateTime

class DataUsageTrackingUseCase(
    private val dataUsage: DataUsageRepository = DataUsageRepository.instance,
    private val eventTracking: EventTracking = EventTracking.getInstance(),
    private val preferences: Preferences = Preferences()
) : EmptyParamsUseCase<Unit> {
    override suspend fun execute(params: UseCase.EmptyParams) {
        return trackDataUsage(params)
    }

    private suspend fun trackDataUsage(params: UseCase.EmptyParams) {
        val usage = dataUsage.usage
        usage?.also {
            // monthValue runs from 1 to 12 in the system zone. Each stored index is compared
            // against this value, not against a full date.
            val currentMonth = ZonedDateTime.now().monthValue
            // The product is widened to Long at the final factor, so 2 GiB is 2147483648 bytes.
            // This check has no upper bound, so a usage of 5 GiB can fire both the 2GB and the 4GB
            // events in the same run, but not the 6GB one.
            if (it.radUsage >= 2 * 1024 * 1024 * 1024L &&
                currentMonth != preferences.getDataUsed2GbMonthIndex()
            ) {
                eventTracking.trackEvent(AnalyticsEvent.DATA_2GB_USED.getEventName())
                preferences.setDataUsed2GbMonthIndex(currentMonth)
            }

            if (it.radUsage >= 4 * 1024 * 1024 * 1024L &&
                it.radUsage < 6 * 1024 * 1024 * 1024L &&
                currentMonth != preferences.getDataUsed4GbMonthIndex()
            ) {
                eventTracking.trackEvent(AnalyticsEvent.DATA_4GB_USED.getEventName())
                preferences.setDataUsed4GbMonthIndex(currentMonth)
            }

            if (it.radUsage >= 6 * 1024 * 1024 * 1024L &&
                it.radUsage < 8 * 1024 * 1024 * 1024L &&
                currentMonth != preferences.getDataUsed6GbMonthIndex()
            ) {
                eventTracking.trackEvent(AnalyticsEvent.DATA_6GB_USED.getEventName())
                preferences.setDataUsed6GbMonthIndex(currentMonth)
            }

            if (it.radUsage >= 8 * 1024 * 1024 * 1024L &&
                it.radUsage < 10 * 1024 * 1024 * 1024L &&
                currentMonth != preferences.getDataUsed8GbMonthIndex()
            ) {
                eventTracking.trackEvent(AnalyticsEvent.DATA_8GB_USED.getEventName())
                preferences.setDataUsed8GbMonthIndex(currentMonth)
            }

            // This is compared against dataQuota in the same units as radUsage, so a quota of zero
            // triggers LIMIT_OFF on any usage once per month index.
            if (it.radUsage >= it.dataQuota &&
                currentMonth != preferences.getLimitOffCurrentMonthIndex()
            ) {
                eventTracking.trackEvent(AnalyticsEvent.LIMIT_OFF.getEventName())
                preferences.setLimitOffCurrentMonthIndex(currentMonth)
            }
        }
    }
}
