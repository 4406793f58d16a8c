package resources

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/** Colour resources read in composables. */
object ThemeColors {
    @Composable
    fun color(@ColorRes id: Int): Color = colorResource(id)
}
