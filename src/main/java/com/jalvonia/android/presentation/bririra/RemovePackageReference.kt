/*
 * Passes each package name it is called with to viewModel.removePackage.
 */
package com.jalvonia.android.presentation.bririra

class RemovePackageReference(
    private val viewModel: AlreTiaViewModel,
) : (String) -> Unit {
	override fun invoke(packageName: String) {
		viewModel.removePackage(packageName)
	}
}
