// Stand-in for ics-openvpn (de.blinkt.openvpn, not served): the level of a state update.
package de.blinkt.openvpn.core

enum class ConnectionStatus {
    LEVEL_CONNECTED, LEVEL_VPNPAUSED, LEVEL_CONNECTING_SERVER_REPLIED, LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_NONETWORK, LEVEL_NOTCONNECTED, LEVEL_START, LEVEL_AUTH_FAILED, LEVEL_WAITING_FOR_USER_INPUT, UNKNOWN_LEVEL
}
