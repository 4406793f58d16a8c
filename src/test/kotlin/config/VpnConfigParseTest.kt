/*
 * Feeds WgConfigParser.parse one well-formed tunnel config and several broken copies of it. The
 * good one must come back with interface keys readable in lowercase (Jmin as "jmin") and its
 * single peer as a map. Every broken copy must throw ConfigParseException.
 */
package config

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The AmneziaWG tunnel takes a config only when WgConfigParser accepts it; a bad one is an error, not a tunnel. */
class VpnConfigParseTest {
    private val key = "yAnz5TF+lXXJte14tji3zlMNq+hd2rYUIgJBgB3fBmk="
    private val good = "[Interface]\nPrivateKey = $key\nAddress = 10.66.0.2/32\nJc = 4\nJmin = 40\nJmax = 70\nH1 = 1\n\n" +
        "[Peer]\nPublicKey = $key\nAllowedIPs = 0.0.0.0/0\nEndpoint = 198.51.100.11:51820\n"

    private fun parse(text: String) = WgConfigParser.parse(text.byteInputStream())

    @Test
    fun obfuscationValuesAndPeersAreRead() {
        val config = parse(good)
        assertEquals("40", config.interfaceValues["jmin"])
        assertEquals("198.51.100.11:51820", config.peers.single()["endpoint"])
    }

    @Test
    fun unusableConfigsAreRejected() {
        // Each variant breaks one thing: a key that is no key, Jmin of 90 above the Jmax of 70, a
        // non-numeric Jc, no peer section, an endpoint without a port, a header without brackets,
        // and plain text. assertThrows uses the text as its message, so a failure names the
        // variant.
        listOf(
            good.replace(key, "not-a-key"),
            good.replace("Jmin = 40", "Jmin = 90"),
            good.replace("Jc = 4", "Jc = four"),
            good.substringBefore("[Peer]"),
            good.replace("Endpoint = 198.51.100.11:51820", "Endpoint = 198.51.100.11"),
            good.replace("[Interface]", "Interface"),
            "garbage",
        ).forEach { bad -> assertThrows(bad, ConfigParseException::class.java) { parse(bad) } }
    }
}
