// Stand-in for com.wireguard.android:tunnel (not served): why the backend refused a state change.
package com.wireguard.android.backend

class BackendException(val reason: Reason) : Exception(reason.name) {
    enum class Reason { VPN_NOT_AUTHORIZED, TUNNEL_MISSING_CONFIG, UNKNOWN_KERNEL_MODULE_NAME }
}
