package iconsets

import androidx.compose.material.icons.Icons

/** The default (filled) Material icon set. */
class IconSets private constructor() {
    fun defaultIcons(): Icons.Filled = Icons.Filled

    companion object {
        val instance: IconSets by lazy { IconSets() }
    }
}
