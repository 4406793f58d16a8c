// Stand-in for ics-openvpn (de.blinkt.openvpn, not served): one "remote" entry of a profile.
package de.blinkt.openvpn.core

class Connection {
    enum class ProxyType { NONE, HTTP, SOCKS5, ORBOT }

    @JvmField var mServerName: String = ""
    @JvmField var mServerPort: String = "1194"
    @JvmField var mUseUdp: Boolean = true
    @JvmField var mProxyType: ProxyType = ProxyType.NONE
    @JvmField var mProxyName: String = ""
    @JvmField var mProxyPort: String = ""
}
