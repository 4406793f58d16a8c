/*
 * Holds a duration split into days, hours, minutes and seconds.
 */
package com.jalvonia.android.model

data class QuotaRenewsTime(
    val days: Long,
    val hours: Long,
    val minutes: Long,
    val seconds: Long
)
