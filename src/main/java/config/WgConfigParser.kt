/*
 * Parses a tunnel config text line by line into one map of Interface values and one map per Peer,
 * then checks them as a whole before building the result. Text after # and blank lines are
 * skipped, and section headers match in any case. Each key=value line is checked against the keys
 * allowed in its section, and a numeric key must parse as a Long. The first broken rule ends the
 * parse with a ConfigParseException that names it.
 */
package config

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Base64

/**
 * An AmneziaWG config: the [Interface] section (WireGuard keys plus the junk-packet and header
 * obfuscation values Jc, Jmin, Jmax, S1, S2, H1-H4) and one or more [Peer] sections.
 */
class WgConfigParser private constructor(
    val interfaceValues: Map<String, String>,
    val peers: List<Map<String, String>>,
) {
    companion object {
        /**
         * Keys are lowercased before lookup, so these sets hold only lowercase names.
         */
        private val INTERFACE_KEYS = setOf(
            "privatekey", "address", "dns", "listenport", "mtu", "includedapplications",
            "excludedapplications", "jc", "jmin", "jmax", "s1", "s2", "h1", "h2", "h3", "h4",
        )
        private val NUMBER_KEYS = setOf("listenport", "mtu", "jc", "jmin", "jmax", "s1", "s2", "h1", "h2", "h3", "h4")
        private val PEER_KEYS = setOf("publickey", "presharedkey", "allowedips", "endpoint", "persistentkeepalive")

        @Throws(IOException::class, ConfigParseException::class)
        fun parse(inputStream: InputStream): WgConfigParser {
            var section: MutableMap<String, String>? = null
            var iface: MutableMap<String, String>? = null
            val peers = mutableListOf<MutableMap<String, String>>()
            // The reader is never closed here, so the caller keeps ownership of the stream.
            BufferedReader(InputStreamReader(inputStream)).lineSequence().forEach { raw ->
                val line = raw.substringBefore('#').trim()
                if (line.isEmpty()) return@forEach
                // A second [Interface] header replaces the earlier map and drops its values, while
                // each [Peer] header starts a new map.
                when (line.lowercase()) {
                    "[interface]" -> { iface = mutableMapOf(); section = iface }
                    "[peer]" -> { section = mutableMapOf<String, String>().also { peers += it } }
                    else -> {
                        val current = section ?: throw ConfigParseException("Line outside a section: $line")
                        // A line with no = gives an empty key, which no set contains, so it is
                        // rejected as unknown. For "MTU = 1420" the key is mtu and the value is
                        // 1420.
                        val key = line.substringBefore('=', "").trim().lowercase()
                        val value = line.substringAfter('=').trim()
                        if (key !in (if (current === iface) INTERFACE_KEYS else PEER_KEYS)) {
                            throw ConfigParseException("Unknown attribute: $line")
                        }
                        if (key in NUMBER_KEYS && value.toLongOrNull() == null) {
                            throw ConfigParseException("Not a number: $line")
                        }
                        // A repeated key keeps its last value.
                        current[key] = value
                    }
                }
            }
            val i = iface ?: throw ConfigParseException("Missing [Interface] section")
            checkKey(i["privatekey"], "PrivateKey")
            val jmin = i["jmin"]?.toLong()
            val jmax = i["jmax"]?.toLong()
            // Jmin and Jmax are compared only when both are present.
            if (jmin != null && jmax != null && jmin > jmax) throw ConfigParseException("Jmin is greater than Jmax")
            if (peers.isEmpty()) throw ConfigParseException("Missing [Peer] section")
            peers.forEach { peer ->
                checkKey(peer["publickey"], "PublicKey")
                peer["endpoint"]?.let {
                    // The endpoint needs some host, a colon and 1 to 5 digits at the end, so
                    // host:51820 passes. The port's numeric range is not checked.
                    if (!Regex("""^.+:\d{1,5}$""").matches(it)) throw ConfigParseException("Bad Endpoint: $it")
                }
            }
            return WgConfigParser(i, peers)
        }

        private fun checkKey(value: String?, name: String) {
            val bytes = try {
                Base64.getDecoder().decode(value ?: throw ConfigParseException("Missing $name"))
            } catch (e: IllegalArgumentException) {
                throw ConfigParseException("Bad $name")
            }
            // Standard Base64 of 32 bytes is 44 characters ending in one =. Any other decoded
            // length fails here, and malformed Base64 already failed in the catch above.
            if (bytes.size != 32) throw ConfigParseException("Bad $name length")
        }
    }
}
