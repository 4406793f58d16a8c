/*
 * Closed set of protocol kinds that a stored VPN configuration entity is tagged with.
 */
package com.jalvonia.android.model

enum class VpnConfigProtocol {
	WIREGUARD,
	UDP,
	TCP,
	SS_XR_PR,
	SS_XR_SYSPR,
	RIFT
}
