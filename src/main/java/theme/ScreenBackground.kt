/*
 * Reads the background colour currently provided through backgroundColorLocal.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ui.backgroundColorLocal

@Composable
fun screenBackgroundColor(): Color = backgroundColorLocal.current
