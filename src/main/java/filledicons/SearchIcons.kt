package filledicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

object SearchIcons {
    fun search(icons: Icons.Filled): ImageVector = icons.Search
}
