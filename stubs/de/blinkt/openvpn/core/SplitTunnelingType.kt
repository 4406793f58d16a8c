// Stand-in for ics-openvpn (de.blinkt.openvpn, not served): the split-tunnelling mode handed to the
// OpenVPN service with its package lists.
package de.blinkt.openvpn.core

enum class SplitTunnelingType {
    /** Every app goes through the tunnel. */
    ALLOW_ALL_APPS,

    /** Only the listed apps go through the tunnel. */
    ALLOW_SELECTED_APPS,

    /** Every app but the listed ones goes through the tunnel. */
    DO_NOT_ALLOW_SELECTED_APPS
}
