package text

import android.content.ClipData
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.text.AnnotatedString

/**
 * Moves styled text between Compose and a clip: the first item's text carries the styles as
 * SpanStyle annotations (see toCharSequence and toAnnotatedString).
 */
object AnnotatedStringBridge {

    fun hasComposeText(entry: ClipEntry): Boolean =
        entry.clipData.itemCount > 0 && entry.clipData.getItemAt(0).text != null

    fun fromComposeText(entry: ClipEntry): AnnotatedString =
        entry.clipData.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text.toAnnotatedString() ?: AnnotatedString("")

    fun toComposeText(text: AnnotatedString): ClipEntry =
        ClipEntry(ClipData.newPlainText("plain text", text.toCharSequence()))
}
