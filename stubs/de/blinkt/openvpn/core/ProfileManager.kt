// Stand-in for ics-openvpn (de.blinkt.openvpn, not served): the store of profiles LaunchVPN starts
// by uuid.
package de.blinkt.openvpn.core

import android.content.Context

class ProfileManager private constructor() {
    private val profiles = mutableMapOf<String, VpnProfile>()

    fun addProfile(profile: VpnProfile) {
        profiles[profile.uuid.toString()] = profile
    }

    fun get(uuid: String?): VpnProfile? = profiles[uuid]

    companion object {
        private val instance = ProfileManager()

        @JvmStatic
        fun getInstance(context: Context?): ProfileManager = instance
    }
}
