// Stand-in for the V2Ray/Xray core library libv2ray (not served): what the core asks of the
// service that runs it.
package libv2ray

interface V2RayVPNServiceSupportsSet {
    fun setup(parameters: String): Long

    fun prepare(): Long

    fun shutdown(): Long

    fun protect(fd: Long): Boolean

    fun onEmitStatus(code: Long, message: String): Long
}
