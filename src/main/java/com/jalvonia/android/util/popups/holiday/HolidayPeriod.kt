package com.jalvonia.android.util.popups.holiday

/**
 * Bounds are ISO yyyy-MM-dd strings; NEW_YEAR ends in the following year.
 */
enum class HolidayPeriod(val startPeriod: String, val endPeriod: String) {

    HALLOWEEN("2024-10-28", "2024-11-03"), // One week for Halloween
    BLACK_FRIDAY("2024-11-25", "2024-12-01"), // One week for Black Friday
    CYBER_MONDAY("2024-12-02", "2024-12-03"),
    CHRISTMAS("2024-12-23", "2024-12-29"),
    NEW_YEAR("2024-12-31", "2025-01-01")



}
