/*
 * Draws an IconButton using AlreTiaMainScreenComposables.backButtonLambda as its content, which
 * runs onBackClick when clicked.
 */
package com.jalvonia.android.presentation.bririra

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.bririra.ui.AlreTiaMainScreenComposables

class DismissButtonContent(
    private val showBackButton: Boolean,
    private val onBackClick: () -> Unit,
) {
	@Composable
	operator fun invoke() {
		// When showBackButton is false nothing is emitted and onBackClick can never be triggered.
		if (showBackButton) {
			IconButton(
				onClick = { runAction(onBackClick) },
				content = AlreTiaMainScreenComposables.backButtonLambda,
			)
		}
	}

	companion object {
		private fun runAction(action: () -> Unit) {
			action()
		}
	}
}
