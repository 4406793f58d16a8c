package com.jalvonia.android.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val STORED_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

/** The form a date is stored in the preferences. */
fun Date.toDateString(): String = SimpleDateFormat(STORED_DATE_PATTERN, Locale.US).format(this)

/** A date stored by [toDateString]; null when the text is not one. */
fun String.toDate(): Date? = try {
    SimpleDateFormat(STORED_DATE_PATTERN, Locale.US).parse(this)
} catch (e: ParseException) {
    null
}
