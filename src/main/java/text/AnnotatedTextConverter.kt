package text

import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned

import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

/**
 * Null stays null, and text without spans becomes an AnnotatedString with no ranges. Only Spanned
 * input keeps its styling.
 */
fun CharSequence?.toAnnotatedString(): AnnotatedString? = when (this) {
    null -> null
    !is Spanned -> AnnotatedString(toString())
    else -> {
        val text = toString()
        // Get the Annotation spans in format supported by Spannable
        val annotations = getSpans(0, length, Annotation::class.java)
        // Convert the Annotations to AnnotatedString ranges
        val ranges = mutableListOf<AnnotatedString.Range<SpanStyle>>()
        for (i in annotations.indices) {
            val annotation = annotations[i]
            // Only process the SpanStyle annotations, ignore anything else
            if (annotation.key != "androidx.compose.text.SpanStyle") continue
            // Read the span style
            val start = getSpanStart(annotation)
            val end = getSpanEnd(annotation)
            // Each matching annotation yields one range with the same start and end offsets as its
            // span.
            val style = SpanStyleReader(annotation.value).toSpanStyle()
            // Add a range
            ranges += AnnotatedString.Range(style, start, end)
        }
        AnnotatedString(text, ranges)
    }
}

fun AnnotatedString.toCharSequence(): CharSequence {
    // If no ranges, return a raw String
    if (spanStyles.isEmpty()) return text
    // Setup the result
    val result = SpannableString(text)
    // One writer is shared by every range. Resetting it before each write keeps an earlier style
    // out of the next encoding.
    val writer = SpanStyleWriter()
    val spanStyles = this.spanStyles
    for (i in spanStyles.indices) {
        // Get a style and an offset
        val range = spanStyles[i]
        val style = range.item
        val start = range.start
        val end = range.end
        // Add an annotation to the result.
        writer.reset()
        writer.write(style)
        // This key must match the one toAnnotatedString filters on, or the style is dropped on the
        // way back. Exclusive-exclusive spans do not grow when text is inserted at their edges.
        result.setSpan(Annotation("androidx.compose.text.SpanStyle", writer.toEncodedString()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return result
}

fun ClipEntry.hasComposeText(): Boolean = AnnotatedStringBridge.hasComposeText(this)
fun ClipEntry.toAnnotatedString(): AnnotatedString = AnnotatedStringBridge.fromComposeText(this)
fun AnnotatedString.toComposeText(): ClipEntry = AnnotatedStringBridge.toComposeText(this)
