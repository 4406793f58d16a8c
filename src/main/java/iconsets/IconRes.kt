package iconsets

import androidx.compose.material.icons.Icons

/** The icon set of icons that mirror in right-to-left layouts (arrows). */
object IconRes {
    val instance: Icons.AutoMirrored.Filled get() = Icons.AutoMirrored.Filled
}
