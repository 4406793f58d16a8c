package vpn.state

/**
 * Traffic of the running tunnel: bytes received, bytes sent and the time it has been up (ms).
 */
data class TunnelStatistics(
    val downloadBytes: Long,
    val uploadBytes: Long,
    val totalDuration: Long,
)
