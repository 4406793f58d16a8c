/*
 * Round-trips AnnotatedString through toComposeText and back with toAnnotatedString, once with one
 * styled range and once with plain text. Both tests check the text, and the styled one also checks
 * that its range keeps its style and offsets.
 */
package com.jalvonia.android.phone

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import text.hasComposeText
import text.toAnnotatedString
import text.toComposeText

/** Styled text put on a clip comes back with the same text and the same styled ranges. */
@RunWith(RobolectricTestRunner::class)
class PhoneStyledTextClipTest {

    @Test
    fun styledTextSurvivesTheClip() {
        val style = SpanStyle(
            color = Color.Red,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.Underline
        )
        // The range's end is exclusive, so 0 to 7 styles "Connect" and leaves " now" plain.
        val original = AnnotatedString("Connect now", listOf(AnnotatedString.Range(style, 0, 7)))

        val clip = original.toComposeText()
        // The clip must report that it carries styled text before it is converted back.
        assertTrue(clip.hasComposeText())
        val back = clip.toAnnotatedString()

        assertEquals("Connect now", back.text)
        // Range equality compares the style and both offsets, so color, size, weight, decoration,
        // start 0 and end 7 must all come back unchanged.
        assertEquals(listOf(AnnotatedString.Range(style, 0, 7)), back.spanStyles)
    }

    @Test
    fun plainTextHasNoStyledRanges() {
        val back = AnnotatedString("plain").toComposeText().toAnnotatedString()
        assertEquals("plain", back.text)
        // Plain text must come back with no ranges at all, not even empty ones.
        assertTrue(back.spanStyles.isEmpty())
    }
}
