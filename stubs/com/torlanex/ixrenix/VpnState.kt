// Stand-in for the com.torlanex.ixrenix VPN client library (not served): client states by code.
package com.torlanex.ixrenix

enum class VpnState(val code: Int) {
    DISCONNECTED(0),
    CONNECTING(1),
    CONNECTED(2),
    WAITING_FOR_NETWORK(3),
    WAITING_RECOVERY(4),
    RECOVERING(5);

    companion object {
        fun getByCode(code: Int): VpnState =
            values().firstOrNull { it.code == code } ?: throw IllegalArgumentException("Unknown state code $code")
    }
}
