/*
 * Maps the app's VPN protocols to the string values kept in preferences and picks the one a
 * connection should use. In Auto mode getProtocol uses the saved protocolIndex to read one of four
 * ordered lists, which getRequireProtocols picks from subscription status and isCensoredRegion.
 * autoProtocolsTried lists the entries after that index. A manual choice is matched
 * case-insensitively against value, and an unknown or disallowed choice is rewritten to
 * OPEN_VPN_UDP in preferences. The label properties read the Amnezia and pure Shadowsocks flags on
 * every access.
 */
package com.jalvonia.android.model

import android.content.Context
import app.auth.AuthenticationRepository
import com.jalvonia.android.util.Preferences

/**
 * priority sets the order getFallback walks, and value is the string that preferences store and
 * that getByName and getProtocol match.
 */
enum class VpnProtocol constructor(
	val value: String,
	val priority: Int,
	val pro: Boolean,
	val lifetime: Boolean,
	val shadowing: Boolean
) {
	WIREGUARD("WIREGUARD", 100, true, false, false),
	SHADOWSOCKS("SS_XR_PR", 80, false, true, false),
	OPEN_VPN_UDP("UDP", 70, false, true, true),
	OPEN_VPN_TCP("TCP", 50, false, true, true),
	RIFT("RIFT", 10, false, false, false);

	companion object {
		private val preferences = Preferences()
		/**
		 * Each list is the Auto order for one case of getRequireProtocols, and both censored lists
		 * put SHADOWSOCKS and RIFT first.
		 */
		private val protocolsFree: List<VpnProtocol>
			get() = listOf(OPEN_VPN_UDP, OPEN_VPN_TCP, SHADOWSOCKS, RIFT)

		private val protocolsFreeCensored: List<VpnProtocol>
			get() = listOf(SHADOWSOCKS, RIFT, OPEN_VPN_UDP, OPEN_VPN_TCP)

		private val protocolsPremium: List<VpnProtocol>
			get() = listOf(WIREGUARD, OPEN_VPN_UDP, SHADOWSOCKS, RIFT, OPEN_VPN_TCP)

		private val protocolsPremiumCensored: List<VpnProtocol>
			get() = listOf(SHADOWSOCKS, RIFT, WIREGUARD, OPEN_VPN_UDP, OPEN_VPN_TCP)

		fun getAuto(pro: Boolean, shadowing: Boolean): VpnProtocol = OPEN_VPN_UDP

		/**
		 * The input is upper-cased, so "udp" finds OPEN_VPN_UDP; a name that matches no value
		 * makes first throw NoSuchElementException.
		 */
		fun getByName(name: String): VpnProtocol =
			VpnProtocol.values().first { it.value == name.uppercase() }

		fun getFallback(current: VpnProtocol, shadowing: Boolean): VpnProtocol? {
			// Sorted by priority the order is WIREGUARD, SHADOWSOCKS, OPEN_VPN_UDP, OPEN_VPN_TCP,
			// RIFT, so SHADOWSOCKS falls back to OPEN_VPN_UDP and RIFT, the last entry, gives
			// null.
			val prioritizedList = VpnProtocol.values().sortedByDescending { it.priority }
			val nextProtocolIndex = prioritizedList.indexOf(current)
			return if (nextProtocolIndex == prioritizedList.size - 1) {
				null
			} else {
				prioritizedList[nextProtocolIndex + 1]
			}
		}

		fun getProtocol(): VpnProtocol {
			val requestedProtocol = preferences.protocolPreference()
			if (requestedProtocol == ZoogProtocol.PROTOCOL_AUTO) {
				// A free user outside censored regions with index 1 gets OPEN_VPN_TCP, and an
				// index past the end of the list gives OPEN_VPN_UDP.
				val pos = preferences.protocolIndex()
				val requiredProtocols = getRequireProtocols()
				return if (pos < requiredProtocols.size) {
					requiredProtocols[pos]
				} else {
					VpnProtocol.OPEN_VPN_UDP
				}
			}
			val requestedVpnProtocolList =
				VpnProtocol.values().filter { it.value == requestedProtocol.uppercase() }
			return when {
				requestedVpnProtocolList.isEmpty() -> {
					// Writing UDP back lets the next call find a known value instead of repeating
					// this reset.
					preferences.setProtocolValue(VpnProtocol.OPEN_VPN_UDP.value)
					VpnProtocol.OPEN_VPN_UDP
				}
				requestedVpnProtocolList.first().pro -> {
					val currentUser = AuthenticationRepository.getInstance().authentication
					return when {
						currentUser?.isPro() == true -> {
							val currentUserType = AuthenticationRepository.getInstance().authentication
							return when {
								// A pro user keeps the requested protocol only when its lifetime
								// flag equals isLifeTime(). WIREGUARD is the one pro entry and has
								// lifetime false, so lifetime users are reset to OPEN_VPN_UDP.
								currentUserType != null &&
									requestedVpnProtocolList.first().lifetime == currentUserType.isLifeTime() -> requestedVpnProtocolList.first()
								else -> {
									preferences.setProtocolValue(VpnProtocol.OPEN_VPN_UDP.value)
									VpnProtocol.OPEN_VPN_UDP
								}
							}
						}
						else -> requestedVpnProtocolList.first()
					}
				}
				else -> requestedVpnProtocolList.first()
			}
		}

		/** getProtocol() and getRequireProtocols() in the property form some readers use. */
		val protocol: VpnProtocol @JvmName("protocolValue") get() = getProtocol()
		val requireProtocols: List<VpnProtocol> @JvmName("requireProtocolsValue") get() = getRequireProtocols()

		fun getRequireProtocols(): List<VpnProtocol> {
			val isSubscribed =
				AuthenticationRepository.getInstance().authentication?.isPro() == true
			val isCensoredRegion = isCensoredRegion()
			return when {
				// A user counts as subscribed only when authentication is non-null and isPro() is
				// true, so a signed-out user gets a free list.
				isSubscribed && !isCensoredRegion -> protocolsPremium
				isSubscribed && isCensoredRegion -> protocolsPremiumCensored
				!isSubscribed && isCensoredRegion -> protocolsFreeCensored
				else -> protocolsFree
			}
		}

		val autoProtocolsTried: List<String>
			get() {
				try {
					if (preferences.protocolPreference() == ZoogProtocol.PROTOCOL_AUTO) {
						val pos = preferences.protocolIndex()
						val requiredProtocols = getRequireProtocols()

						// Gives the values after the current index: index 0 on the free list gives
						// TCP, SS_XR_PR, RIFT. Any exception yields an empty list.
						return requiredProtocols
							.drop(pos + 1)
							.map { it.value }
					}
					return listOf()
				} catch (e: Exception) {
					return listOf()
				}
			}

		/**
		 * True when the censorship preference is on or the stored region is any of the six listed.
		 */
		fun isCensoredRegion(): Boolean =
			preferences.censorshipEnabled() || preferences.regionType() == RegionType.CHINA ||
				preferences.regionType() == RegionType.RUSSIA ||
				preferences.regionType() == RegionType.EGYPT ||
				preferences.regionType() == RegionType.IRAN ||
				preferences.regionType() == RegionType.TURKMENISTAN ||
				preferences.regionType() == RegionType.MYANMAR

		/** Log label for a stored protocol value: SHADOW / PURE_SHADOW /
		 * AmneziaWG / WIREGUARD / enum name, or the value itself if nothing matches. */
		fun logNameOf(prefValue: String): String {
			val match = VpnProtocol.values().firstOrNull { it.value == prefValue.uppercase() }
			return match?.logName ?: prefValue
		}
	}

	/**
	 * Enum members read the companion's shared Preferences on each access, so the same constant
	 * can give a different label after a setting changes.
	 */
	val logName: String
		get() = when (this) {
			WIREGUARD -> if (preferences.amneziaEnabled()) "AmneziaWG" else "WIREGUARD"
			SHADOWSOCKS -> if (preferences.pureShadowEnabled()) "PURE_SHADOW" else "SHADOW"
			else -> name
		}

	override fun toString() = when (this) {
		WIREGUARD -> if (preferences.amneziaEnabled()) "AmneziaWG" else "WIREGUARD"
		else -> name
	}

	val amplitudeName: String
		get() = when (this) {
			WIREGUARD -> if (preferences.amneziaEnabled()) "amnezia" else "wireguard"
			SHADOWSOCKS -> if (preferences.pureShadowEnabled()) "pure_shadow" else "shadow"
			OPEN_VPN_UDP -> "openvpn_udp"
			OPEN_VPN_TCP -> "openvpn_tcp"
			RIFT -> "rift"
		}

	fun getHumanReadableName(context: Context) = when (this) {
		WIREGUARD -> if (preferences.amneziaEnabled()) {
			context.getString(app.res.StringResources.protocol_amnezia_wg)
		} else {
			context.getString(app.res.StringResources.protocol_wireguard)
		}
		SHADOWSOCKS -> context.getString(app.res.StringResources.protocol_shadowsocks)
		OPEN_VPN_UDP -> context.getString(app.res.StringResources.protocol_openvpn_udp)
		OPEN_VPN_TCP -> context.getString(app.res.StringResources.protocol_openvpn_tcp)
		RIFT -> context.getString(app.res.StringResources.protocol_trust_tunnel)
	}

	/**
	 * Returns the protocol value, adjusted for the pure Shadowsocks and
	 * Amnezia settings.
	 */
	val resolvedValue: String
		get() = when (this) {
			// These strings differ from value, so getByName and getProtocol do not accept them as
			// input.
			SHADOWSOCKS -> if (preferences.pureShadowEnabled()) "SS_XR_SYSPR" else "SS_XR_PR"
			WIREGUARD -> if (preferences.amneziaEnabled()) "AWG" else "WIREGUARD"
			else -> value
		}

	val isPureShadow: Boolean
		get() = this == SHADOWSOCKS && preferences.pureShadowEnabled()
}
