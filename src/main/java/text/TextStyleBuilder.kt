/*
 * Collects text-styling attributes in mutable properties and turns them into a Compose SpanStyle
 * when toTextStyle is called, so callers can set only the attributes they need, in any order,
 * before building.
 */
package text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit

/**
 * Each color and size property defaults to Unspecified and every other property defaults to null,
 * so a builder made with no arguments gives a SpanStyle with no attribute set. Changing a property
 * after toTextStyle has run does not alter the SpanStyle it already returned; the change appears
 * only in the next call.
 */
class TextStyleBuilder(
    var color: Color = Color.Unspecified,
    var fontSize: TextUnit = TextUnit.Unspecified,
    var fontWeight: FontWeight? = null,
    var fontStyle: FontStyle? = null,
    var fontSynthesis: FontSynthesis? = null,
    var fontFamily: FontFamily? = null,
    var fontFeatureSettings: String? = null,
    var letterSpacing: TextUnit = TextUnit.Unspecified,
    var baselineShift: BaselineShift? = null,
    var textGeometricTransform: TextGeometricTransform? = null,
    var localeList: LocaleList? = null,
    var background: Color = Color.Unspecified,
    var textDecoration: TextDecoration? = null,
    var shadow: Shadow? = null,
) {
    /**
     * Arguments are passed by position, so their order must match the SpanStyle constructor. Reordering
     * them would silently swap same-typed values such as the Long ones. Each call reads the
     * current property values.
     */
    fun toTextStyle(): SpanStyle = SpanStyle(
        color,
        fontSize,
        fontWeight,
        fontStyle,
        fontSynthesis,
        fontFamily,
        fontFeatureSettings,
        letterSpacing,
        baselineShift,
        textGeometricTransform,
        localeList,
        background,
        textDecoration,
        shadow,
    )
}
