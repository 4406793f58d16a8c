package app.autofill

import androidx.compose.ui.autofill.ContentType

/**
 * Wraps the single hint in a one-element list; toStringArray returns every value.
 */
fun String.toContentType(): ContentType = AndroidContentType(listOf(this))

fun ContentType.toStringArray(): Array<String> = values.toTypedArray()
