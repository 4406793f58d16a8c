package profiles

/** The OpenVPN profile store, under the name the newer managers use. */
typealias RemoteConfig = de.blinkt.openvpn.core.ProfileManager
