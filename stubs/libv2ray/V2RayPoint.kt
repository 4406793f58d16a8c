// Stand-in for the V2Ray/Xray core library libv2ray (not served; the Go core cannot run here).
// runLoop checks the JSON config as the core would (outbounds with a protocol, inbounds with ports),
// asks the service to set up, and reports the status; stopLoop shuts it down.
package libv2ray

import org.json.JSONObject

class V2RayPoint internal constructor(private val support: V2RayVPNServiceSupportsSet) {
    var configureFileContent: String = ""
    var domainName: String = ""

    @Volatile
    var isRunning: Boolean = false
        private set

    private var uplink = 0L
    private var downlink = 0L

    @Throws(Exception::class)
    fun runLoop(preferIPv6: Boolean) {
        val config = try {
            JSONObject(configureFileContent)
        } catch (e: Exception) {
            throw Exception("infra/conf: failed to parse config: ${e.message}")
        }
        val outbounds = config.optJSONArray("outbounds")
        if (outbounds == null || outbounds.length() == 0) throw Exception("infra/conf: no outbound")
        for (i in 0 until outbounds.length()) {
            val outbound = outbounds.getJSONObject(i)
            if (outbound.optString("protocol").isEmpty()) {
                throw Exception("infra/conf: outbound $i has no protocol")
            }
            if (outbound.optString("protocol") == "shadowsocks") {
                val servers = outbound.optJSONObject("settings")?.optJSONArray("servers")
                if (servers == null || servers.length() == 0) throw Exception("infra/conf: shadowsocks outbound has no server")
                for (j in 0 until servers.length()) {
                    val server = servers.getJSONObject(j)
                    if (server.optString("address").isEmpty() || server.optInt("port", -1) !in 1..65535 ||
                        server.optString("method").isEmpty() || server.optString("password").isEmpty()
                    ) throw Exception("infra/conf: shadowsocks server $j is incomplete")
                }
            }
        }
        config.optJSONArray("inbounds")?.let { inbounds ->
            for (i in 0 until inbounds.length()) {
                val port = inbounds.getJSONObject(i).optInt("port", -1)
                if (port !in 1..65535) throw Exception("infra/conf: inbound $i has a bad port")
            }
        }
        if (support.prepare() != 0L) throw Exception("service refused to prepare")
        support.setup("")
        isRunning = true
        support.onEmitStatus(0, "V2Ray core started")
    }

    fun stopLoop() {
        if (!isRunning) return
        isRunning = false
        support.shutdown()
        support.onEmitStatus(0, "V2Ray core stopped")
    }

    /** Bytes counted for [tag]/[direct] ("uplink"/"downlink") since the last query. */
    fun queryStats(tag: String, direct: String): Long {
        val value = if (direct == "uplink") uplink else downlink
        if (direct == "uplink") uplink = 0 else downlink = 0
        return value
    }
}
