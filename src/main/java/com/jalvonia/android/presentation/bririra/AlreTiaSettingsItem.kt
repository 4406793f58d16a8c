/*
 * Emits a 32 dp spacer and AlreTiaMode as one lazy-list item, feeding it mode and the two
 * unfriendly-apps flags from the given AlreTiaUiState and routing its two clicks to separate
 * callbacks.
 */
package com.jalvonia.android.presentation.bririra

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AlreTiaSettingsItem(
    private val modifier: Modifier,
    private val uiState: AlreTiaViewModel.AlreTiaUiState,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
) {
	@Composable
	fun LazyItemScope.content() {
		Spacer(modifier = Modifier.height(32.dp))
		// enabled takes isUnfriendlyAppsExcluded and unfriendlyEnabled takes
		// isUnfriendlyAppsSupported; the mode click runs onFirstAction and the unfriendly-apps
		// click runs onSecondAction.
		AlreTiaMode(
			modifier = modifier,
			mode = uiState.mode,
			enabled = uiState.isUnfriendlyAppsExcluded,
			unfriendlyEnabled = uiState.isUnfriendlyAppsSupported,
			onModeSelectedClick = { runFirstAction(onFirstAction) },
			onUnfriendlyAppsEnableClick = { runSecondAction(onSecondAction) },
		)
	}

	companion object {
		private fun runFirstAction(action: () -> Unit) {
			action()
		}

		private fun runSecondAction(action: () -> Unit) {
			action()
		}
	}
}
