/*
 * Keeps a top bar's title and back icon as composable lambdas in one object, so every caller
 * passes the same two lambda instances; both draw in the theme's white colour.
 */
package app.bririra.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.res.ColorResources
import app.res.StringResources
import arrowicons.IconResources
import iconsets.IconRes
import resources.TextResources
import resources.ThemeColors

/** Composable lambdas of the "exclude unfriendly apps" screen's top bar. */
object ExcludeUnfriendlyAppsSingletons {

    val label: @Composable () -> Unit = {
        Text(
            text = TextResources.string(StringResources.label_exclude_unfriendly_apps),
            color = ThemeColors.color(ColorResources.colorWhite)
        )
    }

    /**
     * Only the arrow is drawn; Icon takes no click handler, so the back action belongs to whatever
     * wraps this lambda.
     */
    val backButton: @Composable () -> Unit = {
        Icon(
            imageVector = IconResources.backArrow(IconRes.instance),
            contentDescription = "Back button",
            tint = ThemeColors.color(ColorResources.colorWhite)
        )
    }
}
