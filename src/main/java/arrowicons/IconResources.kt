/*
 * Returns the auto-mirrored filled back arrow, read from the icon set passed in.
 */
package arrowicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

object IconResources {
    fun backArrow(icons: Icons.AutoMirrored.Filled): ImageVector = icons.ArrowBack
}
