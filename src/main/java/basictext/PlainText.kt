package basictext

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** Unstyled text: the style comes whole from the caller, and autoSize may shrink it to fit. */
object PlainText {
    @Composable
    fun show(text: String, style: TextStyle, maxLines: Int = Int.MAX_VALUE, autoSize: TextAutoSize? = null) {
        BasicText(text = text, style = style, maxLines = maxLines, autoSize = autoSize)
    }
}
