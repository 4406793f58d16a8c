/*
 * Supplies the title, back button, clear button, search label and search icon for the select-apps
 * screen as composable lambdas. Each nested object holds one @Composable content function, and a
 * property wraps it in a lambda of the slot type a caller expects, with the clear button taking a
 * RowScope receiver. The title is drawn through PlainText.show with a single line and step-based
 * auto sizing, while the other pieces use material3 Text and Icon directly. Colors set the pieces
 * apart: white for the title and back arrow, bittersweet for the clear label, and nevada for the
 * search label and icon.
 */
package app.bririra.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.res.ColorResources
import app.res.StringResources
import basictext.PlainText
import resources.TextResources
import resources.ThemeColors
import units.SpFactory
import iconsets.IconRes
import iconsets.IconSets
import arrowicons.IconResources
import filledicons.SearchIcons

/** Composable lambdas shared by the select-apps screen. */
object SelectAppsScreenComposables {

    /**
     * The style sets 16 sp, while StepBased auto sizing is given 22 sp as its upper bound, and
     * maxLines = 1 keeps the title from wrapping.
     */
    object SelectAppsTitleLambda {
        @Composable
        fun content() {
            // Single line title that scales its font size down from 22sp to fit
            PlainText.show(
                text = TextResources.string(StringResources.label_select_apps),
                style = TextStyle(
                    color = ThemeColors.color(ColorResources.colorWhite),
                    fontSize = SpFactory.sp(16),
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.Default
                ),
                maxLines = 1,
                autoSize = TextAutoSize.StepBased(
                    maxFontSize = SpFactory.sp(22)
                )
            )
        }
    }

    val titleLambda: @Composable () -> Unit = {
        SelectAppsTitleLambda.content()
    }

    object SelectAppsBackButtonLambda {
        @Composable
        fun content() {
            Icon(
                imageVector = IconResources.backArrow(IconRes.instance),
                contentDescription = "Back button",
                tint = ThemeColors.color(ColorResources.colorWhite)
            )
        }
    }

    val backButtonLambda: @Composable () -> Unit = {
        SelectAppsBackButtonLambda.content()
    }

    /**
     * The clear label is tinted bittersweet, so it stands apart from the white title and back
     * arrow.
     */
    object SelectAppsClearButtonLambda {
        @Composable
        fun content(rowScope: RowScope) {
            Text(
                text = TextResources.string(StringResources.action_clear),
                color = ThemeColors.color(ColorResources.bittersweet),
                fontSize = SpFactory.sp(16),
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.Default
            )
        }
    }

    /**
     * `this` is the RowScope receiver of the slot the caller fills, passed on to content as its
     * rowScope argument.
     */
    val clearButtonLambda: @Composable RowScope.() -> Unit = @Composable {
        SelectAppsClearButtonLambda.content(this)
    }

    /**
     * The search label and the search icon both use nevada, so the two share one color.
     */
    object SelectAppsSearchLabelLambda {
        @Composable
        fun content() {
            Text(
                text = TextResources.string(StringResources.label_search),
                color = ThemeColors.color(ColorResources.nevada),
                fontSize = SpFactory.sp(16),
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.Default
            )
        }
    }

    val searchLabelLambda: @Composable () -> Unit = {
        SelectAppsSearchLabelLambda.content()
    }

    /**
     * The search vector comes from the default icon set, the same source the main screen uses for
     * its delete icon.
     */
    object SelectAppsSearchIconLambda {
        @Composable
        fun content() {
            Icon(
                imageVector = SearchIcons.search(IconSets.instance.defaultIcons()),
                contentDescription = "Search Icon",
                tint = ThemeColors.color(ColorResources.nevada)
            )
        }
    }

    val searchIconLambda: @Composable () -> Unit = {
        SelectAppsSearchIconLambda.content()
    }
}
