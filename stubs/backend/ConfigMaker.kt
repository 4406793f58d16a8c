/*
 * Stand-in for the backend's config service: builds per-account VPN configs for the servers of servers.json
 * (WireGuard keys made with the JDK's X25519, OpenVPN profiles carrying the backend's own CA, Shadowsocks proxy
 * settings) and the password-protected archive that zip_configs serves (entries "<serverId>_<PROTOCOL>").
 */
package backend

import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.interfaces.XECPrivateKey
import java.security.interfaces.XECPublicKey
import java.util.Base64
import java.util.zip.CRC32

class ConfigMaker(private val state: BackendState, private val caPem: String) {
    private val serverKeys = HashMap<Int, Pair<String, String>>()
    private val accountKeys = HashMap<String, Pair<String, String>>()

    /** An X25519 pair as WireGuard writes it: base64 private, base64 public. */
    private fun x25519(): Pair<String, String> {
        val pair = KeyPairGenerator.getInstance("X25519").generateKeyPair()
        val priv = (pair.private as XECPrivateKey).scalar.get()
        val u = (pair.public as XECPublicKey).u
        val pub = ByteArray(32)
        val be = u.toByteArray().dropWhile { it == 0.toByte() }
        be.reversed().forEachIndexed { i, b -> if (i < 32) pub[i] = b }
        val enc = Base64.getEncoder()
        return enc.encodeToString(priv) to enc.encodeToString(pub)
    }

    private fun addressOf(account: Account): String {
        val n = BigInteger.valueOf(account.userId.toLong()).toInt()
        return "10.66.${(n shr 8) and 0xff}.${n and 0xff}/32"
    }

    @Synchronized fun config(account: Account, server: JsonObject, protocol: JsonObject): String {
        val id = server.get("id").asInt
        val ip = server.get("ip").asString
        val port = protocol.get("port")?.asInt ?: 0
        return when (val name = protocol.get("protocol").asString) {
            // AmneziaWG: the WireGuard config with its obfuscation values.
            "WIREGUARD", "AWG" -> {
                val srv = serverKeys.getOrPut(id) { x25519() }
                val cli = accountKeys.getOrPut("${account.userId}/$id") { x25519() }
                """
                [Interface]
                PrivateKey = ${cli.first}
                Address = ${addressOf(account)}
                DNS = 10.66.0.1

                [Peer]
                PublicKey = ${srv.second}
                AllowedIPs = 0.0.0.0/0, ::/0
                Endpoint = $ip:$port
                PersistentKeepalive = 25
                """.trimIndent().let {
                    if (name == "AWG") it.replace("DNS = 10.66.0.1\n", "DNS = 10.66.0.1\nJc = 4\nJmin = 40\nJmax = 70\nS1 = 15\nS2 = 68\nH1 = 1\nH2 = 2\nH3 = 3\nH4 = 4\n") else it
                } + "\n"
            }
            "UDP", "TCP" -> """
                client
                dev tun
                proto ${name.lowercase()}
                remote $ip $port
                resolv-retry infinite
                nobind
                persist-key
                persist-tun
                auth-user-pass
                cipher AES-256-GCM
                verb 3
                <ca>
                """.trimIndent() + "\n" + caPem.trim() + "\n</ca>\n"
            "SS_XR_PR", "SS_XR_SYSPR" -> proxy(account, server, protocol).toString()
            // The app's own protocol reads a TOML config (VpnServiceConfig.parseToml).
            "RIFT" -> """
                [endpoint]
                hostname = "${server.get("address").asString}"
                addresses = ["$ip:$port"]
                username = "${account.email}"
                password = "${accountSecret(account, id)}"
                dns_upstreams = ["10.66.0.1"]

                [listener.tun]
                mtu_size = 1280
                included_routes = ["0.0.0.0/0", "::/0"]
                excluded_routes = []
                """.trimIndent() + "\n"
            else -> JsonObject().apply {
                addProperty("server", ip)
                addProperty("port", port)
                addProperty("id", accountSecret(account, id))
                addProperty("protocol", name)
            }.toString()
        }
    }

    fun proxy(account: Account, server: JsonObject, protocol: JsonObject) = JsonObject().apply {
        addProperty("server", server.get("ip").asString)
        addProperty("server_port", protocol.get("port")?.asInt ?: 8388)
        addProperty("local_address", "127.0.0.1")
        addProperty("local_port", 1080)
        addProperty("password", accountSecret(account, server.get("id").asInt))
        addProperty("method", "chacha20-ietf-poly1305")
    }

    private fun accountSecret(account: Account, serverId: Int): String =
        state.hash("${account.email}|${account.password}|$serverId").lowercase()

    /** The archive's file name and bytes; entries are every enabled server's protocols. */
    fun archive(account: Account): Pair<String, ByteArray> {
        val name = "configs_${System.currentTimeMillis()}.zip"
        val entries = LinkedHashMap<String, ByteArray>()
        for (s in state.servers().map { it.asJsonObject }.filter { it.get("enabled").asBoolean }) {
            for (p in s.getAsJsonArray("protocols").map { it.asJsonObject }) {
                entries["${s.get("id").asInt}_${p.get("protocol").asString}"] = config(account, s, p).toByteArray()
            }
        }
        val password = state.archivePasswordSuffix?.let { archivePassword(name, it) }
        return name to zip(entries, password)
    }

    /** Zip (stored entries), encrypted with the traditional PKWARE cipher when a password is given. */
    fun zip(entries: Map<String, ByteArray>, password: String?): ByteArray {
        val out = ByteArrayOutputStream()
        val central = ByteArrayOutputStream()
        for ((name, data) in entries) {
            val crc = CRC32().apply { update(data) }.value
            val body = if (password == null) data else encrypt(data, password, crc)
            val nameBytes = name.toByteArray()
            val offset = out.size()
            val flag = if (password == null) 0 else 1
            out.le(0x04034b50, 4); out.le(20, 2); out.le(flag, 2); out.le(0, 2); out.le(0, 2); out.le(0x21, 2)
            out.le(crc, 4); out.le(body.size.toLong(), 4); out.le(data.size.toLong(), 4); out.le(nameBytes.size, 2); out.le(0, 2)
            out.write(nameBytes); out.write(body)
            central.le(0x02014b50, 4); central.le(20, 2); central.le(20, 2); central.le(flag, 2); central.le(0, 2)
            central.le(0, 2); central.le(0x21, 2); central.le(crc, 4); central.le(body.size.toLong(), 4)
            central.le(data.size.toLong(), 4); central.le(nameBytes.size, 2); central.le(0, 2); central.le(0, 2)
            central.le(0, 2); central.le(0, 2); central.le(0, 4); central.le(offset.toLong(), 4); central.write(nameBytes)
        }
        val cdOffset = out.size()
        out.write(central.toByteArray())
        out.le(0x06054b50, 4); out.le(0, 2); out.le(0, 2); out.le(entries.size, 2); out.le(entries.size, 2)
        out.le(central.size().toLong(), 4); out.le(cdOffset.toLong(), 4); out.le(0, 2)
        return out.toByteArray()
    }

    private fun encrypt(data: ByteArray, password: String, crc: Long): ByteArray {
        val keys = intArrayOf(0x12345678, 0x23456789, 0x34567890)
        password.toByteArray().forEach { update(keys, it.toInt() and 0xff) }
        val header = state.randomBytes(12)
        header[11] = (crc ushr 24).toByte()
        val plain = header + data
        return ByteArray(plain.size) { i ->
            val p = plain[i].toInt() and 0xff
            val t = (keys[2] or 2) and 0xffff
            val c = p xor (((t * (t xor 1)) ushr 8) and 0xff)
            update(keys, p)
            c.toByte()
        }
    }

    private fun update(keys: IntArray, b: Int) {
        keys[0] = crc(keys[0], b)
        keys[1] = (keys[1] + (keys[0] and 0xff)) * 134775813 + 1
        keys[2] = crc(keys[2], keys[1] ushr 24)
    }

    private fun crc(c: Int, b: Int): Int {
        var x = (c xor b) and 0xff
        repeat(8) { x = if (x and 1 != 0) (x ushr 1) xor 0xEDB88320.toInt() else x ushr 1 }
        return (c ushr 8) xor x
    }

    private fun ByteArrayOutputStream.le(v: Long, n: Int) { for (i in 0 until n) write(((v ushr (8 * i)) and 0xff).toInt()) }
    private fun ByteArrayOutputStream.le(v: Int, n: Int) = le(v.toLong(), n)

    companion object {
        /** The archive password: its file name and a suffix, with '.', '-' and '_' taken out. */
        fun archivePassword(fileName: String, suffix: String) =
            (fileName + suffix).replace(".", "").replace("-", "").replace("_", "")
    }
}
