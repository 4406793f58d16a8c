// Stand-in for the shadowsocks-android core (com.github.shadowsocks, not served): one stored proxy
// profile.
package com.github.shadowsocks.database

class Profile {
    var id: Long = 0
    var host: String = ""
    var remotePort: Int = 8388
    var password: String = ""
    var method: String = "aes-256-gcm"
}
