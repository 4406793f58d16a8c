package app.crypto

import android.content.Context

/**
 * Reads signature-bound secrets from the packaged key assets. A secret that can't be read
 * or decrypted comes back as null.
 *
 * Call [install] once (e.g. in Application.onCreate) before any key is read.
 *
 * @throws IllegalStateException if a secret is requested before [install] was called.
 */
object CryptoKeys {

    /** Must be called once with a Context (e.g. the Application) before keys are read. */
    fun install(context: Context) = CryptoKeyStore.install(context)

    /**
     * Only successful reads are cached, so a null here is retried on the next access. After the
     * first success, later reads skip decryption.
     */
    val encryptKeyAuth: String? get() = CryptoKeyStore.getKey("apiClientEncryptKeyAuth")
    val encryptIvAuth: String? get() = CryptoKeyStore.getKey("apiClientEncryptIvAuth")
    val decryptKeyServers: String? get() = CryptoKeyStore.getKey("apiClientDecryptKeyServers")
    val decryptIvServers: String? get() = CryptoKeyStore.getKey("apiClientDecryptIvServers")
}
