/*
 * Holds process-wide volatile flags for primary and fallback success, plus a readiness flag seeded
 * from stored preferences, and combines them to judge whether a requested protocol is connected;
 * the mark methods only ever set flags to true.
 */
package com.jalvonia.android.util

import com.jalvonia.android.model.VpnProtocol

/**
 * Tracks which connection attempts have succeeded, to decide whether a target protocol
 * counts as connected.
 */
internal object ConnectionStateTracker {

    @Volatile
    private var primaryConnected = false

    @Volatile
    private var fallbackConnected = false

    private val preferences = Preferences()

    @Volatile
    var isReady: Boolean = preferences.isReadyStored
        private set

    fun markReady() {
        isReady = true
    }

    fun markFallbackConnected() {
        fallbackConnected = true
    }

    fun markPrimaryConnected() {
        primaryConnected = true
    }

    fun isProtocolConnected(targetProtocol: String, isPrimary: Boolean): Boolean {
        val primaryWireguardConnected = (targetProtocol == VpnProtocol.WIREGUARD.value) && isPrimary
        // Once isReady is true, non-primary WireGuard falls through to the else branch and returns
        // false.
        val fallbackWireguardConnected = (targetProtocol == VpnProtocol.WIREGUARD.value) && !isPrimary && !isReady
        return when {
            // Both flags set yields false here, so exactly one must be set.
            primaryWireguardConnected -> primaryConnected && !fallbackConnected
            fallbackWireguardConnected -> fallbackConnected && !primaryConnected
            targetProtocol == VpnProtocol.SHADOWSOCKS.value -> primaryConnected && !isReady
            targetProtocol == "Auto" -> primaryConnected && !isReady
            else -> false
        }
    }
}
