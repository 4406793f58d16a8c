// Stand-in for com.wireguard.android:tunnel (not served): the error a WireGuard config that cannot be
// parsed raises.
package com.wireguard.config

class BadConfigException(message: String) : Exception(message)
