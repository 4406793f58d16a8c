/*
 * Shows a string through Compose BasicText, passing style, line limit and optional auto-sizing
 * straight through; with the defaults the text is unstyled, unlimited in lines and not auto-sized.
 */
package basictext

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

object PlainText {
    @Composable
    fun show(
        text: String,
        modifier: Modifier = Modifier,
        style: TextStyle = TextStyle.Default,
        maxLines: Int = Int.MAX_VALUE,
        autoSize: TextAutoSize? = null
    ) {
        BasicText(text = text, modifier = modifier, style = style, maxLines = maxLines, autoSize = autoSize)
    }
}
