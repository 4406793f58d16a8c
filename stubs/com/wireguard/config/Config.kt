// Stand-in for com.wireguard.android:tunnel (not served): a wg-quick style config ([Interface] and
// [Peer] sections), parsed and checked the way the tunnel needs it.
package com.wireguard.config

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Base64

/**
 * Parses a wg-quick style config into string maps with lowercased keys, checking only key length,
 * address characters and prefix width, and that each endpoint ends in a port; unlike the WireGuard
 * library's Config, which exposes typed Interface and Peer objects, values stay raw text.
 */
class Config private constructor(
    val interfaceValues: Map<String, String>,
    val peers: List<Map<String, String>>,
) {
    companion object {
        private val INTERFACE_KEYS = setOf("privatekey", "address", "dns", "listenport", "mtu",
            "includedapplications", "excludedapplications")
        private val PEER_KEYS = setOf("publickey", "presharedkey", "allowedips", "endpoint",
            "persistentkeepalive")

        @JvmStatic
        @Throws(IOException::class, BadConfigException::class)
        fun parse(stream: InputStream): Config {
            var section: MutableMap<String, String>? = null
            var iface: MutableMap<String, String>? = null
            val peers = mutableListOf<MutableMap<String, String>>()
            BufferedReader(InputStreamReader(stream)).lineSequence().forEach { raw ->
                val line = raw.substringBefore('#').trim()
                if (line.isEmpty()) return@forEach
                when (line.lowercase()) {
                    "[interface]" -> { iface = mutableMapOf(); section = iface }
                    "[peer]" -> { section = mutableMapOf<String, String>().also { peers += it } }
                    else -> {
                        val current = section ?: throw BadConfigException("Line outside a section: $line")
                        val key = line.substringBefore('=', "").trim().lowercase()
                        val keys = if (current === iface) INTERFACE_KEYS else PEER_KEYS
                        if (key !in keys) throw BadConfigException("Unknown attribute: $line")
                        current[key] = line.substringAfter('=').trim()
                    }
                }
            }
            val i = iface ?: throw BadConfigException("Missing [Interface] section")
            checkKey(i["privatekey"], "PrivateKey")
            i["address"]?.split(',')?.forEach { checkCidr(it.trim()) }
            if (peers.isEmpty()) throw BadConfigException("Missing [Peer] section")
            peers.forEach { p ->
                checkKey(p["publickey"], "PublicKey")
                p["allowedips"]?.split(',')?.forEach { checkCidr(it.trim()) }
                p["endpoint"]?.let { if (!Regex("""^.+:\d{1,5}$""").matches(it)) throw BadConfigException("Bad Endpoint: $it") }
            }
            return Config(i, peers)
        }

        private fun checkKey(value: String?, name: String) {
            val bytes = try {
                Base64.getDecoder().decode(value ?: throw BadConfigException("Missing $name"))
            } catch (e: IllegalArgumentException) {
                throw BadConfigException("Bad $name")
            }
            if (bytes.size != 32) throw BadConfigException("Bad $name length")
        }

        private fun checkCidr(value: String) {
            val m = Regex("""^([0-9a-fA-F:.]+)(/(\d{1,3}))?$""").matchEntire(value)
                ?: throw BadConfigException("Bad address: $value")
            val bits = m.groupValues[3].toIntOrNull() ?: return
            if (bits > (if (':' in m.groupValues[1]) 128 else 32)) throw BadConfigException("Bad prefix: $value")
        }
    }
}
