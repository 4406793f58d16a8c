/*
 * Passes each Boolean it receives to viewModel.setAlreTiaEnable, as a (Boolean) -> Unit callback.
 */
package com.jalvonia.android.presentation.bririra

class AlreTiaEnableReference(
    private val viewModel: AlreTiaViewModel,
) : (Boolean) -> Unit {
	override fun invoke(enabled: Boolean) {
		applyEnable(enabled)
	}

	private fun applyEnable(enabled: Boolean) {
		viewModel.setAlreTiaEnable(enabled)
	}
}
