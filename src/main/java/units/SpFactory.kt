package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Font sizes in scaled pixels. */
object SpFactory {
    fun sp(value: Int): TextUnit = value.sp
}
