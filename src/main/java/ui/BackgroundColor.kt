package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The window background colour, provided by the screen that hosts the composition. */
val backgroundColorLocal = staticCompositionLocalOf { Color.Unspecified }

@Composable
fun alreTiaBackgroundColor(): Color = backgroundColorLocal.current
