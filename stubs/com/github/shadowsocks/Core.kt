// Stand-in for the shadowsocks-android core (com.github.shadowsocks, not served; no proxy process
// can run here): keeps the active profile, checks it as the real client would (host, port, a known
// AEAD cipher, a password) and marks the local proxy running or stopped.
package com.github.shadowsocks

import android.util.Log
import com.github.shadowsocks.database.ProfileManager

object Core {
    private val METHODS = setOf(
        "aes-128-gcm", "aes-192-gcm", "aes-256-gcm", "chacha20-ietf-poly1305", "xchacha20-ietf-poly1305",
        "2022-blake3-aes-128-gcm", "2022-blake3-aes-256-gcm", "2022-blake3-chacha20-poly1305",
    )

    var activeProfileId: Long = 0
        private set

    @Volatile
    var isRunning: Boolean = false
        private set

    fun switchProfile(id: Long) {
        activeProfileId = id
    }

    fun startService() {
        val profile = ProfileManager.getProfile(activeProfileId)
        val problem = when {
            profile == null -> "no profile"
            profile.host.isBlank() -> "no host"
            profile.remotePort !in 1..65535 -> "bad port ${profile.remotePort}"
            profile.method.lowercase() !in METHODS -> "unsupported method ${profile.method}"
            profile.password.isEmpty() -> "no password"
            else -> null
        }
        if (problem != null) {
            Log.e("shadowsocks", "startService: $problem")
            isRunning = false
            return
        }
        isRunning = true
    }

    fun stopService() {
        isRunning = false
    }
}
