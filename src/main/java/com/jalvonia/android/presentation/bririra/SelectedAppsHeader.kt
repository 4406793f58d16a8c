/*
 * Emits the selected-apps header as one lazy-list item: a 32 dp spacer, a text label from
 * StringResources.label_split_tun_selected_apps, then a 16 dp spacer.
 */
package com.jalvonia.android.presentation.bririra

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res.ColorResources
import app.res.StringResources

class SelectedAppsHeader(
    private val modifier: Modifier,
) {
	@Composable
	fun LazyItemScope.content() {
		Spacer(modifier = Modifier.height(32.dp))
		// Only the label gets the caller's modifier, with 36 dp start padding chained after it, so
		// both apply.
		Text(
			text = stringResource(id = StringResources.label_split_tun_selected_apps),
			modifier = modifier.padding(start = 36.dp),
			color = colorResource(id = ColorResources.chateau),
			fontSize = 16.sp,
			fontWeight = FontWeight.Normal,
			fontFamily = FontFamily.Default,
		)
		// The spacers use a fresh Modifier, so the caller's modifier does not affect them.
		Spacer(modifier = Modifier.height(16.dp))
	}
}
