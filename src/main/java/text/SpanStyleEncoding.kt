/*
 * SpanStyleWriter appends each set attribute as a tag byte followed by its fields. SpanStyleReader
 * Base64-decodes those bytes and replays them through a tag switch into a TextStyleBuilder. Both
 * sides must agree on tag numbers, field order and field types, and the decorations and
 * synthesisValues lists map values to bits or indexes the same way on both sides. A writer's
 * parcel keeps growing across write calls until reset. A reader recycles its parcel after one
 * toSpanStyle call.
 */
package text

import android.os.Parcel
import android.util.Base64
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

// A SpanStyle as the text of an android.text.Annotation: each set attribute is written to a
// Parcel as a one-byte tag and its value, and the Parcel's bytes are Base64 encoded. Attributes
// left unset are not written, so they stay unset when read back. Font families are not encoded.

private const val TAG_COLOR: Byte = 1
/**
 * Font size and letter spacing share one layout: a unit byte (1 sp, 2 em), then a float.
 */
private const val TAG_FONT_SIZE: Byte = 2
private const val TAG_FONT_WEIGHT: Byte = 3
private const val TAG_FONT_STYLE: Byte = 4
private const val TAG_FONT_SYNTHESIS: Byte = 5
private const val TAG_FONT_FEATURE_SETTINGS: Byte = 6
private const val TAG_LETTER_SPACING: Byte = 7
private const val TAG_BASELINE_SHIFT: Byte = 8
/**
 * The transform is written as scaleX then skewX, the order the reader passes them to
 * TextGeometricTransform.
 */
private const val TAG_GEOMETRIC_TRANSFORM: Byte = 9
private const val TAG_BACKGROUND: Byte = 10
private const val TAG_TEXT_DECORATION: Byte = 11
/**
 * A shadow is written as colour long, offset x, offset y, then blur radius, the order the reader
 * passes them to Shadow.
 */
private const val TAG_SHADOW: Byte = 12

/**
 * Only these two decorations come back from reading: each one whose mask bit is set in the stored
 * mask is kept.
 */
private val decorations = listOf(TextDecoration.Underline, TextDecoration.LineThrough)

/**
 * The index in this list is what gets stored for font synthesis, so reordering it changes what
 * existing encodings decode to.
 */
private val synthesisValues = listOf(FontSynthesis.None, FontSynthesis.Weight, FontSynthesis.Style, FontSynthesis.All)

/** Writes one SpanStyle at a time; reset starts a new encoding. */
class SpanStyleWriter {
    // Obtained from the pool at construction; write appends to it until reset swaps it out.
    private var parcel: Parcel = Parcel.obtain()

    fun reset() {
        // After recycling, the old parcel goes back to the pool and must not be touched again; a
        // fresh one starts an empty encoding.
        parcel.recycle()
        parcel = Parcel.obtain()
    }

    // Appends without clearing, so two writes before a reset put both styles in one buffer. When
    // read, the later style's tags overwrite the earlier style's values.
    fun write(style: SpanStyle) {
        if (style.color != Color.Unspecified) {
            parcel.writeByte(TAG_COLOR)
            // The Color's packed ULong goes in as a Long with the same bits, and the reader's
            // toULong restores them.
            parcel.writeLong(style.color.value.toLong())
        }
        if (style.fontSize != TextUnit.Unspecified) {
            parcel.writeByte(TAG_FONT_SIZE)
            writeTextUnit(style.fontSize)
        }
        style.fontWeight?.let {
            parcel.writeByte(TAG_FONT_WEIGHT)
            parcel.writeInt(it.weight)
        }
        style.fontStyle?.let {
            parcel.writeByte(TAG_FONT_STYLE)
            // Any style other than Italic is stored as 0 and read back as Normal.
            parcel.writeInt(if (it == FontStyle.Italic) 1 else 0)
        }
        style.fontSynthesis?.let {
            parcel.writeByte(TAG_FONT_SYNTHESIS)
            // A value missing from synthesisValues gives index -1, which is coerced to 0, so it
            // reads back as FontSynthesis.None.
            parcel.writeInt(synthesisValues.indexOf(it).coerceAtLeast(0))
        }
        style.fontFeatureSettings?.let {
            parcel.writeByte(TAG_FONT_FEATURE_SETTINGS)
            parcel.writeString(it)
        }
        if (style.letterSpacing != TextUnit.Unspecified) {
            parcel.writeByte(TAG_LETTER_SPACING)
            writeTextUnit(style.letterSpacing)
        }
        style.baselineShift?.let {
            parcel.writeByte(TAG_BASELINE_SHIFT)
            // Only the multiplier is stored; the reader rebuilds BaselineShift from it.
            parcel.writeFloat(it.multiplier)
        }
        style.textGeometricTransform?.let {
            parcel.writeByte(TAG_GEOMETRIC_TRANSFORM)
            parcel.writeFloat(it.scaleX)
            parcel.writeFloat(it.skewX)
        }
        if (style.background != Color.Unspecified) {
            parcel.writeByte(TAG_BACKGROUND)
            parcel.writeLong(style.background.value.toLong())
        }
        style.textDecoration?.let {
            parcel.writeByte(TAG_TEXT_DECORATION)
            parcel.writeInt(it.mask)
        }
        style.shadow?.let {
            parcel.writeByte(TAG_SHADOW)
            parcel.writeLong(it.color.value.toLong())
            parcel.writeFloat(it.offset.x)
            parcel.writeFloat(it.offset.y)
            parcel.writeFloat(it.blurRadius)
        }
    }

    // Marshals everything written since the last reset. Base64.DEFAULT inserts line breaks, which
    // the reader's decode with the same flag accepts.
    fun toEncodedString(): String = Base64.encodeToString(parcel.marshall(), Base64.DEFAULT)

    private fun writeTextUnit(unit: TextUnit) {
        // Any type other than Em is stored as 1, so it reads back as sp.
        parcel.writeByte(if (unit.type == TextUnitType.Em) 2 else 1)
        parcel.writeFloat(unit.value)
    }
}

/** Reads a SpanStyle written by [SpanStyleWriter]; an unknown tag ends the reading. */
class SpanStyleReader(encoded: String) {
    /**
     * Decoding happens once, at construction, so a malformed Base64 string throws here rather than
     * in toSpanStyle.
     */
    private val parcel: Parcel = Parcel.obtain().apply {
        val bytes = Base64.decode(encoded, Base64.DEFAULT)
        unmarshall(bytes, 0, bytes.size)
        // unmarshall leaves the position at the end of the data, so it is rewound before reading.
        setDataPosition(0)
    }

    fun toSpanStyle(): SpanStyle {
        val builder = TextStyleBuilder()
        // Each tag branch reads exactly the fields its writer branch wrote, which keeps the next
        // read on a tag byte.
        while (parcel.dataAvail() > 0) {
            when (parcel.readByte()) {
                TAG_COLOR -> builder.color = Color(parcel.readLong().toULong())
                TAG_FONT_SIZE -> builder.fontSize = readTextUnit()
                TAG_FONT_WEIGHT -> builder.fontWeight = FontWeight(parcel.readInt())
                TAG_FONT_STYLE -> builder.fontStyle = if (parcel.readInt() == 1) FontStyle.Italic else FontStyle.Normal
                // A stored index outside synthesisValues yields null, leaving synthesis unset.
                TAG_FONT_SYNTHESIS -> builder.fontSynthesis = synthesisValues.getOrNull(parcel.readInt())
                TAG_FONT_FEATURE_SETTINGS -> builder.fontFeatureSettings = parcel.readString()
                TAG_LETTER_SPACING -> builder.letterSpacing = readTextUnit()
                TAG_BASELINE_SHIFT -> builder.baselineShift = BaselineShift(parcel.readFloat())
                TAG_GEOMETRIC_TRANSFORM ->
                    builder.textGeometricTransform = TextGeometricTransform(parcel.readFloat(), parcel.readFloat())
                TAG_BACKGROUND -> builder.background = Color(parcel.readLong().toULong())
                // A mask with both the underline and line-through bits rebuilds the combined
                // decoration; any other bits are ignored.
                TAG_TEXT_DECORATION -> builder.textDecoration = parcel.readInt().let { mask ->
                    TextDecoration.combine(decorations.filter { mask and it.mask != 0 })
                }
                TAG_SHADOW -> builder.shadow = Shadow(
                    Color(parcel.readLong().toULong()),
                    Offset(parcel.readFloat(), parcel.readFloat()),
                    parcel.readFloat()
                )
                else -> break
            }
        }
        // Recycling here makes each reader good for a single toSpanStyle call.
        parcel.recycle()
        return builder.toTextStyle()
    }

    private fun readTextUnit(): TextUnit {
        val type = parcel.readByte()
        val value = parcel.readFloat()
        // For example, type 1 with value 14f gives 14.sp, and type 2 with 0.5f gives 0.5.em.
        return if (type.toInt() == 2) value.em else value.sp
    }
}
