package server

import com.valtavo.kotlinapiclient.contract.ServerStep
import com.valtavo.kotlinapiclient.model.RegionType

/**
 * Where the REST client looks for its API: the default host, the path under it, the header the fingerprint
 * travels in, and per region the ordered steps that make the list of API hosts to try.
 */
class ClientConfig(
    private val defaultHost: String,
    private val apiPath: String,
    private val fingerprintHeader: String,
    private val encodeHeaders: Boolean,
    private val steps: (RegionType) -> List<ServerStep>,
) {
    fun defaultHost(): String = defaultHost

    fun defaultServer(): String = defaultHost

    fun apiPath(): String = apiPath

    fun fingerprint(): String = fingerprintHeader

    fun encodeHeaders(): Boolean = encodeHeaders

    fun serverSteps(region: RegionType): List<ServerStep> = steps(region)
}

/**
 * A place that publishes a list of API hosts (an encrypted JSON list of {"url": ...}).
 */
data class ServerSource(val type: Type, val url: String) {
    enum class Type(val label: String) {
        AMAZON("amazon"),
        AMAZON_ALT("amazon_alt"),
        GOOGLE_STORAGE("google_storage"),
        YANDEX_CLOUD("yandex_cloud"),
        CHINA("china"),
    }
}
