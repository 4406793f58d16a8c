/*
 * Supplies the text and icons for the split tunnel main screen: its title, back button,
 * select-apps button and delete icon, plus the disconnect alert's title, message, disconnect and
 * cancel labels. Each nested object holds one @Composable content function, and a matching
 * property wraps that call in a lambda of the slot type a caller expects, either a plain () ->
 * Unit or one with a RowScope receiver. The RowScope lambdas hand their receiver `this` on to
 * content. Strings and colors are looked up through TextResources and ThemeColors inside the
 * composable calls, so they are read again on each composition.
 */
package app.bririra.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.res.ColorResources
import app.res.StringResources
import resources.TextResources
import resources.ThemeColors
import units.SpFactory
import iconsets.IconRes
import iconsets.IconSets
import arrowicons.IconResources
import filledicons.DeleteIcons

/** Composable lambdas shared by the split tunnel main screen. */
object AlreTiaMainScreenComposables {

    /**
     * Draws the screen title in white and sets no size, weight or family, so those come from the
     * default text style.
     */
    object AlreTiaTitleLambda {
        @Composable
        fun content() {
            Text(
                text = TextResources.string(StringResources.title_activity_split_tunneling),
                color = ThemeColors.color(ColorResources.colorWhite)
            )
        }
    }

    /**
     * The lambda is stored once in the object, so every read of this property returns the same
     * instance for callers to pass as a slot argument.
     */
    val alreTiaTitleLambda: @Composable () -> Unit = {
        AlreTiaTitleLambda.content()
    }

    /**
     * Back arrow icon tinted white, with a fixed literal as its content description rather than a
     * string resource.
     */
    object AlreTiaBackButtonLambda {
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
        AlreTiaBackButtonLambda.content()
    }

    /**
     * The select-apps label is set at 16 sp with medium weight, while the disconnect and cancel
     * labels leave the size at its default.
     */
    object AlreTiaSelectAppsButtonLambda {
        @Composable
        fun content(rowScope: RowScope) {
            Text(
                text = TextResources.string(StringResources.label_select_apps),
                fontSize = SpFactory.sp(16),
                color = ThemeColors.color(ColorResources.colorWhite),
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.Default
            )
        }
    }

    /**
     * The RowScope receiver lets this lambda fill a row-based content slot such as a button's, and
     * `this` is passed to content as its rowScope argument.
     */
    val selectAppsButtonLambda: @Composable RowScope.() -> Unit = @Composable {
        AlreTiaSelectAppsButtonLambda.content(this)
    }

    /**
     * This is the only element in the object tinted olive rather than white, and its vector comes
     * from the default icon set rather than the arrow icon source.
     */
    object AlreTiaDeleteIconLambda {
        @Composable
        fun content() {
            Icon(
                imageVector = DeleteIcons.delete(IconSets.instance.defaultIcons()),
                contentDescription = "Icon Delete",
                tint = ThemeColors.color(ColorResources.olive)
            )
        }
    }

    val deleteIconLambda: @Composable () -> Unit = {
        AlreTiaDeleteIconLambda.content()
    }

    /**
     * The disconnect and cancel labels share one style and differ only in their string resource.
     */
    object AlreTiaDisconnectButtonLambda {
        @Composable
        fun content(rowScope: RowScope) {
            Text(
                text = TextResources.string(StringResources.disconnect),
                color = ThemeColors.color(ColorResources.colorWhite),
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.Default
            )
        }
    }

    val disconnectButtonLambda: @Composable RowScope.() -> Unit = @Composable {
        AlreTiaDisconnectButtonLambda.content(this)
    }

    object AlreTiaCancelButtonLambda {
        @Composable
        fun content(rowScope: RowScope) {
            Text(
                text = TextResources.string(StringResources.cancel),
                color = ThemeColors.color(ColorResources.colorWhite),
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.Default
            )
        }
    }

    val cancelButtonLambda: @Composable RowScope.() -> Unit = @Composable {
        AlreTiaCancelButtonLambda.content(this)
    }

    /**
     * The alert title is set at 16 sp and the message at 14 sp, so the title reads larger than the
     * message below it.
     */
    object AlreTiaDisconnectAlertTitleLambda {
        @Composable
        fun content() {
            Text(
                text = TextResources.string(StringResources.disconnect_alert_title),
                fontSize = SpFactory.sp(16),
                color = ThemeColors.color(ColorResources.colorWhite),
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.Default
            )
        }
    }

    val disconnectAlertTitleLambda: @Composable () -> Unit = {
        AlreTiaDisconnectAlertTitleLambda.content()
    }

    object AlreTiaDisconnectAlertMessageLambda {
        @Composable
        fun content() {
            Text(
                text = TextResources.string(StringResources.disconnect_alert_message),
                fontSize = SpFactory.sp(14),
                color = ThemeColors.color(ColorResources.colorWhite),
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.Default
            )
        }
    }

    val disconnectAlertMessageLambda: @Composable () -> Unit = {
        AlreTiaDisconnectAlertMessageLambda.content()
    }
}
