/*
 * Binds one AppModel to onPackageSelected so that invoking this no-argument callback passes the
 * model's packageName.
 */
package com.jalvonia.android.presentation.bririra

import com.jalvonia.android.model.AppModel

class AppPackageClickAction(
    private val onPackageSelected: (String) -> Unit,
    private val model: AppModel,
) : () -> Unit {
	override fun invoke() {
		onClick()
	}

	private fun onClick() {
		onPackageSelected(model.packageName)
	}
}
