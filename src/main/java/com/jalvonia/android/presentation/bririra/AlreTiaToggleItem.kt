/*
 * Shows ActivateFeature as one lazy-list item with enabled read from uiState.isEnabled, passing
 * each new checked value it reports to onToggled unchanged.
 */
package com.jalvonia.android.presentation.bririra

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class AlreTiaToggleItem(
    private val modifier: Modifier,
    private val uiState: AlreTiaViewModel.AlreTiaUiState,
    private val onToggled: (Boolean) -> Unit,
) {
	@Composable
	fun LazyItemScope.content() {
		val enabled = uiState.isEnabled
		// No spacer precedes this item, and enabled is fixed by the uiState given at construction.
		ActivateFeature(
			modifier = modifier,
			enabled = enabled,
			enableFeature = { isChecked -> notifyToggled(onToggled, isChecked) },
		)
	}

	companion object {
		private fun notifyToggled(onToggled: (Boolean) -> Unit, isChecked: Boolean) {
			onToggled(isChecked)
		}
	}
}
