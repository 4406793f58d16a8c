/*
 * Sends data-usage milestone events, each at most once per calendar month value. The current
 * radUsage is compared with byte thresholds, and each band has its own stored month index in
 * Preferences. When an event fires, that band's index is set to the current month, which blocks
 * repeats until the month value changes. Nothing happens when dataUsage is null.
 */
package com.jalvonia.android.usecase

import com.jalvonia.android.repository.dataUsage.DataUsageRepository
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.analytics.EventTracking
import com.jalvonia.android.util.notifications.WPEvents
import java.time.ZonedDateTime

/**
 * Equals 1024 × 1024 × 1024 bytes, so the thresholds are binary gigabytes.
 */
private const val ONE_GB_TO_BYTES = 1_073_741_824L

class SendDataUsageEventsUseCase(
    private val dataUsage: DataUsageRepository = DataUsageRepository.instance,
    private val eventTracking: EventTracking = EventTracking.getInstance(),
    private val preferences: Preferences = Preferences(),
) : EmptyParamsUseCase<Unit> {

    override suspend fun execute(params: UseCase.EmptyParams) {
        dataUsage.dataUsage?.let { usage ->
            val currentMonthIndex = ZonedDateTime.now().monthValue
            // The 2 GB check has no upper bound, while the 4, 6 and 8 GB bands each end below the
            // next step. Tracing 7 GB: the 2 GB and 6 GB events fire, but the 4 GB and 8 GB ones
            // do not.
            if (usage.radUsage >= ONE_GB_TO_BYTES * 2 &&
                currentMonthIndex != preferences.getDataUsed2GbMonthIndex()
            ) {
                eventTracking.trackWPEvent(WPEvents.DATA_2GB_USED.value)
                preferences.setDataUsed2GbMonthIndex(currentMonthIndex)
            }
            // If usage jumps from under 4 GB straight to 6 GB or more between runs, this band is
            // never matched that month.
            if (usage.radUsage >= ONE_GB_TO_BYTES * 4 &&
                usage.radUsage < ONE_GB_TO_BYTES * 6 &&
                currentMonthIndex != preferences.getDataUsed4GbMonthIndex()
            ) {
                eventTracking.trackWPEvent(WPEvents.DATA_4GB_USED.value)
                preferences.setDataUsed4GbMonthIndex(currentMonthIndex)
            }
            if (usage.radUsage >= ONE_GB_TO_BYTES * 6 &&
                usage.radUsage < ONE_GB_TO_BYTES * 8 &&
                currentMonthIndex != preferences.getDataUsed6GbMonthIndex()
            ) {
                eventTracking.trackWPEvent(WPEvents.DATA_6GB_USED.value)
                preferences.setDataUsed6GbMonthIndex(currentMonthIndex)
            }
            if (usage.radUsage >= ONE_GB_TO_BYTES * 8 &&
                usage.radUsage < ONE_GB_TO_BYTES * 10 &&
                currentMonthIndex != preferences.getDataUsed8GbMonthIndex()
            ) {
                eventTracking.trackWPEvent(WPEvents.DATA_8GB_USED.value)
                preferences.setDataUsed8GbMonthIndex(currentMonthIndex)
            }
            // At 10 GB or more, LIMIT_OFF fires, and it has its own month index apart from the GB
            // bands.
            if (usage.radUsage >= ONE_GB_TO_BYTES * 10 &&
                currentMonthIndex != preferences.getLimitOffCurrentMonthIndex()
            ) {
                eventTracking.trackWPEvent(WPEvents.LIMIT_OFF.value)
                preferences.setLimitOffCurrentMonthIndex(currentMonthIndex)
            }
        }
    }
}
