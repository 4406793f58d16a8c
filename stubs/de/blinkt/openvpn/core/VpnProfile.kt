// Stand-in for ics-openvpn (de.blinkt.openvpn, not served): a parsed OpenVPN profile, with the
// fields the app sets before launching it.
package de.blinkt.openvpn.core

import java.util.UUID

class VpnProfile(val connections: Array<Connection>, val options: Map<String, String>) {
    var uuid: UUID = UUID.randomUUID()
    var name: String = ""
    var username: String? = null
    var password: String? = null
    var keyDirection: String? = null
    var proxyServer: String? = null
}
