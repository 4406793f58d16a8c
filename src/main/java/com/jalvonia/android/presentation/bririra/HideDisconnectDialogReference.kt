/*
 * Serves as a no-argument callback whose every call runs viewModel.hideDisconnectDialog and
 * nothing else.
 */
package com.jalvonia.android.presentation.bririra

class HideDisconnectDialogReference(
    private val viewModel: AlreTiaViewModel,
) : () -> Unit {
	override fun invoke() {
		callHideDisconnectDialog()
	}

	private fun callHideDisconnectDialog() {
		viewModel.hideDisconnectDialog()
	}
}
