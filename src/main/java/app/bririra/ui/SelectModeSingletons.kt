/*
 * Gives a top bar's title and back icon as composable lambdas owned by one shared instance, so
 * every caller reaches the same lambdas through the companion's instance.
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

/** Composable lambdas of the split tunnel mode screen's top bar. */
class SelectModeSingletons private constructor() {

    val labelLambda: @Composable () -> Unit = {
        Text(
            text = TextResources.string(StringResources.label_mode),
            color = ThemeColors.color(ColorResources.colorWhite)
        )
    }

    val backButtonLambda: @Composable () -> Unit = {
        Icon(
            imageVector = IconResources.backArrow(IconRes.instance),
            contentDescription = "Back button",
            tint = ThemeColors.color(ColorResources.colorWhite)
        )
    }

    companion object {
        /**
         * The private constructor leaves this as the only way to get an instance; it is created on
         * first access, and Kotlin's default lazy mode synchronizes that first creation.
         */
        val instance: SelectModeSingletons by lazy { SelectModeSingletons() }
    }
}
