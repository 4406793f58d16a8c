/*
 * Returns a filled Material icon from the Icons.Filled set the caller passes in, one object per
 * icon.
 */
package filledicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

object DeleteIcons {
    fun delete(icons: Icons.Filled): ImageVector = icons.Delete
}

object SearchIcons {
    fun search(icons: Icons.Filled): ImageVector = icons.Search
}
