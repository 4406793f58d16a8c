package com.jalvonia.android.presentation.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.res.ColorResources

/** The window background the hosting screen provides to its composables. */
val backgroundColorLocal: ProvidableCompositionLocal<Color> = staticCompositionLocalOf { Color.Unspecified }

/** The background of the split-tunnelling screens: the provided one, else the window background. */
@Composable
fun screenBackgroundColor(): Color =
    backgroundColorLocal.current.takeIf { it != Color.Unspecified } ?: colorResource(ColorResources.windowBackground)

@Composable
fun alreTiaBackgroundColor(): Color = screenBackgroundColor()

@Composable
fun splitTunnelBackgroundColor(): Color = screenBackgroundColor()
