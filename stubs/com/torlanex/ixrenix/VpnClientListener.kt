// Stand-in for the com.torlanex.ixrenix VPN client library (not served): what the client asks of
// the service that runs it.
package com.torlanex.ixrenix

interface VpnClientListener {
    fun onStateChanged(newState: Int)

    fun onConnectionInfo(info: String)

    fun verifyCertificate(certificate: ByteArray, rawChain: List<ByteArray>): Boolean

    fun protectSocket(socket: Int): Boolean
}
