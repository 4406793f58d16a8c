// Stand-in for ics-openvpn (de.blinkt.openvpn, not served): reads an .ovpn config (directives and
// inline <ca>/<cert>/<key>/<tls-auth> blocks) and rejects one the client could not use.
package de.blinkt.openvpn.core

import java.io.BufferedReader
import java.io.Reader

/**
 * parseConfig collects directives and inline blocks, and convertProfile builds one connection per
 * remote line; in this stub a later directive replaces an earlier one, and a <connection> block is
 * stored as text, never as a server.
 */
class ConfigParser {
    class ConfigParseError(message: String) : Exception(message)

    private val options = mutableMapOf<String, String>()
    private val remotes = mutableListOf<List<String>>()

    fun parseConfig(reader: Reader) {
        var block: String? = null
        val blockText = StringBuilder()
        BufferedReader(reader).lineSequence().forEach { raw ->
            val line = raw.trim()
            if (block != null) {
                if (line == "</$block>") {
                    options[block!!] = blockText.toString()
                    block = null
                } else blockText.append(line).append('\n')
                return@forEach
            }
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) return@forEach
            val inline = Regex("""^<([a-z-]+)>$""").matchEntire(line)
            if (inline != null) {
                block = inline.groupValues[1]
                blockText.setLength(0)
                return@forEach
            }
            val words = line.split(Regex("""\s+"""))
            if (words[0] == "remote") remotes += words.drop(1) else options[words[0]] = words.drop(1).joinToString(" ")
        }
        if (block != null) throw ConfigParseError("Unterminated <$block> block")
    }

    fun convertProfile(): VpnProfile {
        if (remotes.isEmpty()) throw ConfigParseError("No remote in config")
        val dev = options["dev"] ?: "tun"
        if (!dev.startsWith("tun")) throw ConfigParseError("Only tun devices are supported, not $dev")
        if (!options.containsKey("ca")) throw ConfigParseError("No <ca> certificate in config")
        val proto = options["proto"] ?: "udp"
        val connections = remotes.map { r ->
            Connection().apply {
                mServerName = r.getOrNull(0) ?: throw ConfigParseError("Empty remote")
                mServerPort = r.getOrNull(1) ?: "1194"
                if (mServerPort.toIntOrNull() !in 1..65535) throw ConfigParseError("Bad port $mServerPort")
                mUseUdp = !(r.getOrNull(2) ?: proto).startsWith("tcp")
            }
        }
        return VpnProfile(connections.toTypedArray(), options.toMap())
    }
}
