/*
 * Emits a 32 dp spacer and then SelectAppsBtn as one lazy-list item, running the given action when
 * the button reports selectApps; the modifier goes to the button, not the spacer.
 */
package com.jalvonia.android.presentation.bririra

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AlreTiaActionItem(
    private val modifier: Modifier,
    private val action: () -> Unit,
) {
	@Composable
	fun LazyItemScope.content() {
		Spacer(modifier = Modifier.height(32.dp))
		SelectAppsBtn(
			modifier = modifier,
			selectApps = { runAction(action) },
		)
	}

	companion object {
		private fun runAction(action: () -> Unit) {
			action()
		}
	}
}
