/*
 * Looks up a colour resource by id inside a composition, returned as a Compose Color.
 */
package resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

object ThemeColors {
    @Composable
    fun color(id: Int): Color = colorResource(id)
}
