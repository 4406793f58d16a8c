/*
 * Serves as a no-argument callback whose every call runs viewModel.performDisconnect and nothing
 * else.
 */
package com.jalvonia.android.presentation.bririra

class PerformDisconnectReference(
    private val viewModel: AlreTiaViewModel,
) : () -> Unit {
	override fun invoke() {
		callPerformDisconnect()
	}

	private fun callPerformDisconnect() {
		viewModel.performDisconnect()
	}
}
