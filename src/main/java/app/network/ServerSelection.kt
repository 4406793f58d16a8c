/*
 * Picks the host and region the client uses. buildApiUrl resolves a host from preferences, then
 * the alternative list, then the config default, and may switch auto-connect off as it does so.
 * detectRegion ranks an explicit choice, then flags, then country codes.
 */
package app.network

import server.ClientConfig
import com.valtavo.kotlinapiclient.contract.ServerPreferences
import com.valtavo.kotlinapiclient.model.RegionType

val serverAlternatives: Map<Int, String> = mapOf(
    1 to "mirror01.example",
    2 to "mirror02.example",
    3 to "mirror03.example",
    4 to "mirror04.example",
    5 to "mirror05.example",
    6 to "mirror06.example",
    7 to "mirror07.example",
    8 to "mirror08.example",
    9 to "mirror09.example",
    10 to "mirror10.example",
    11 to "mirror11.example",
    12 to "mirror12.example"
)

/**
 * An unknown id, such as 0 or 13, falls back to the first mirror host.
 */
fun lookupServer(
    serverId: Int,
    alternatives: Map<Int, String> = serverAlternatives
): String = alternatives[serverId] ?: "mirror01.example"

fun buildApiUrl(
    prefs: ServerPreferences,
    config: ClientConfig,
    altApiServers: List<String>
): String {
    // If auto-connect is on but no server is selected, auto-connect is saved as off before falling
    // back, so later calls take the last-server branch.
    var server = if (prefs.isAutoConnect()) {
        prefs.getSelectedServer() ?: run {
            prefs.setAutoConnect(false)
            altApiServers.firstOrNull() ?: config.defaultServer()
        }
    } else {
        prefs.getLastServer() ?: altApiServers.firstOrNull() ?: config.defaultServer()
    }
    return "https://$server${config.apiPath()}"
}

fun detectRegion(
    preferredRegion: RegionType,
    localeCountry: String,
    networkCountry: String,
    isRussia: Boolean,
    isChina: Boolean
): RegionType = when {
    // The first matching case wins, and China is checked before Russia. For example, AUTO with no
    // flags and a locale equal to Egypt's code gives EGYPT, unless Iran's code matched first.
    preferredRegion != RegionType.AUTO -> preferredRegion
    isChina -> RegionType.CHINA
    isRussia -> RegionType.RUSSIA
    matchesRegion(localeCountry, networkCountry, RegionType.IRAN) -> RegionType.IRAN
    matchesRegion(localeCountry, networkCountry, RegionType.EGYPT) -> RegionType.EGYPT
    matchesRegion(localeCountry, networkCountry, RegionType.TURKMENISTAN) -> RegionType.TURKMENISTAN
    matchesRegion(localeCountry, networkCountry, RegionType.MYANMAR) -> RegionType.MYANMAR
    else -> RegionType.GLOBAL
}

/**
 * The match ignores case and may come from either country, and a null country never matches.
 */
private fun matchesRegion(localeCountry: String?, networkCountry: String?, type: RegionType): Boolean =
    type.regionCode.equals(localeCountry, ignoreCase = true) ||
        type.regionCode.equals(networkCountry, ignoreCase = true)
