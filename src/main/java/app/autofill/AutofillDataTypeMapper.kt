package app.autofill

import androidx.compose.ui.autofill.ContentDataType

fun Int.toContentDataType(): ContentDataType = AndroidContentDataType(this)

/**
 * Throws ClassCastException for any value not built by toContentDataType.
 */
fun ContentDataType.toInt(): Int = (this as AndroidContentDataType).value
