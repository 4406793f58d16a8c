package com.jalvonia.android.util

import android.text.format.DateUtils
import apiclient.util.ApiUtils
import apiclient.util.HashUtils
import java.io.InputStream
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** A byte count in the largest unit that keeps it at least 1: "512 B", "1.5 KB", "2.0 GB". */
fun formatFileSize(bytes: Long): String {
    if (bytes < 1024) return "$bytes B"
    val units = listOf("KB", "MB", "GB", "TB")
    var value = bytes / 1024.0
    var unit = 0
    while (value >= 1024 && unit < units.lastIndex) {
        value /= 1024
        unit++
    }
    return String.format(Locale.getDefault(), "%.1f %s", value, units[unit])
}

@JvmName("formatFileSizeOf")
fun Long.formatFileSize(): String = formatFileSize(this)

/** When [timeMillis] was, relative to now ("5 minutes ago"). */
fun formatLastUpdated(timeMillis: Long): String =
    DateUtils.getRelativeTimeSpanString(timeMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

/** The start of this date's day, so dates compare by day only. */
fun Date.getToDate(): Date = Calendar.getInstance().apply {
    time = this@getToDate
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.time

/** Reads the whole stream as UTF-8 text and closes it. */
fun InputStream.readTextAndClose(): String = ApiUtils.readStreamText(this)

/** The password in the hashed form the API takes (see [HashUtils.hashString]). */
fun ntlmHashed(password: String): String = HashUtils.hashString(password)

fun logd(message: String) = logging.Logger.debug(message)
