/*
 * Describes a protocol by name and flags, and PROTOCOL_AUTO marks Auto selection in preferences.
 */
package com.jalvonia.android.model

data class ZoogProtocol(
	val name: String,
	val value: String,
	val pro: Boolean,
	val lifetime: Boolean,
	val shadowing: Boolean
) {
	companion object {
		const val PROTOCOL_AUTO = "Auto"
	}
}
