/*
 * Reads the background color currently provided through the backgroundColorLocal composition
 * local.
 */
package common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ui.backgroundColorLocal

@Composable
fun splitTunnelBackgroundColor(): Color = backgroundColorLocal.current
