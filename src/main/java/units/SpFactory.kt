/*
 * Turns a whole number into an sp TextUnit for Compose text sizes.
 */
package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object SpFactory {
    fun sp(value: Int): TextUnit = value.sp
}
