package iconsets

import androidx.compose.material.icons.Icons

/** The icon set of the mirrored (direction-aware) filled icons. */
object IconRes {
    val instance: Icons.AutoMirrored.Filled get() = Icons.AutoMirrored.Filled
}

object IconSets {
    val instance: IconSets get() = this

    fun defaultIcons(): Icons.Filled = Icons.Filled
}
