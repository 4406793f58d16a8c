package app.keys2

import android.content.Context

/**
 * Sealed third-party API keys, read from the encrypted key assets.
 *
 * Every value is requested from CryptoKeys, which decrypts the sealed
 * blob for the app's signing certificate.
 */
object ApiKeys {

    /** Call once per process, before keys are read, with any Context. */
    fun install(context: Context) = CryptoKeys.install(context)

    /**
     * Every getter decrypts on first read and then uses the CryptoKeys cache. Null means the asset
     * is missing, unreadable or sealed for another signing certificate. Reading a key before
     * install throws IllegalStateException.
     */
    val amplitudeKey: String? get() = CryptoKeys.getKey("amplitudeKey")

    val appsFlyerKey: String? get() = CryptoKeys.getKey("appsFlyerKey")

    val openPanelClientId: String? get() = CryptoKeys.getKey("openPanelClientId")

    val openPanelClientSecret: String? get() = CryptoKeys.getKey("openPanelClientSecret")

    val revenueCatGoogleKey: String? get() = CryptoKeys.getKey("revenueCatGoogleKey")

    val revenueCatAmazonKey: String? get() = CryptoKeys.getKey("revenueCatAmazonKey")

    val configArchivePasswordSuffix: String? get() = CryptoKeys.getKey("configArchivePasswordSuffix")

    val encryptKeyAuth: String? get() = CryptoKeys.getKey("encryptKeyAuth")

    val encryptIvAuth: String? get() = CryptoKeys.getKey("encryptIvAuth")
}
