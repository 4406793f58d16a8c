/*
 * Converts in both directions between a raw Int and Compose's autofill ContentDataType.
 */
package app.autofill

import androidx.compose.ui.autofill.ContentDataType
import androidx.compose.ui.autofill.dataType

fun Int.toContentDataType(): ContentDataType = ContentDataType(this)

fun ContentDataType.toInt(): Int = dataType
