package text

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.g_2
import androidx.compose.ui.text.font.h_2
import androidx.compose.ui.text.font.i_2
import androidx.compose.ui.text.x_2

import h0.F0_2
import h0.j0_2

import O0.e_2

import S0.a_2
import S0.k_2
import S0.m_2

class TextStyleBuilder(
    var color: Long = j0_2.b.e(),
    var fontSize: Long = androidx.compose.ui.unit.c_2.b.a(),
    var fontWeight: i_2? = null,
    var fontStyle: g_2? = null,
    var fontSynthesis: h_2? = null,
    var fontFamily: FontFamily? = null,
    var fontFeatureSettings: String? = null,
    var letterSpacing: Long = androidx.compose.ui.unit.c_2.b.a(),
    var baselineShift: a_2? = null,
    var textGeometricTransform: m_2? = null,
    var localeList: e_2? = null,
    var background: Long = j0_2.b.e(),
    var textDecoration: k_2? = null,
    var shadow: F0_2? = null,
) {
    /**
     * Arguments are passed by position, so their order must match the x_2 constructor. Reordering
     * them would silently swap same-typed values such as the Long ones. Each call reads the
     * current property values.
     */
    fun toTextStyle(): x_2 = x_2(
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
