package com.jalvonia.android.util

import apiclient.util.SecretCipher

/**
 * The sealed values the API, authentication and purchase code read: store keys, the fingerprint
 * header, the code-login credentials and the alternative servers list. Keys come from the app's
 * key assets (CryptoHelper / SecretCipher); a value that can't be read comes back empty.
 */
object SecretUtils {

    fun getRevenueCatGoogleKey(): String = CryptoHelper.getSenaryValue()

    fun getRevenueCatAmazonKey(): String = CryptoHelper.getQuinaryValue()

    /** The zoog-fp header value built from the stored login. */
    fun getFingerprint(email: String?, hashedPassword: String?): String =
        SecretCipher.buildFingerprint(email.orEmpty(), hashedPassword.orEmpty())

    /**
     * "login:password" from the credentials that the code login returns. Without an auth key the
     * server sends them unsealed, so they are taken as they are.
     */
    fun decryptCredentials(credentials: String?): String? {
        if (credentials.isNullOrEmpty()) return null
        if (CryptoHelper.getKey().isEmpty()) return credentials
        return CryptoHelper.decryptPkcs5(credentials)
    }

    /** The JSON servers list of an alternative servers file; null when it can't be decrypted. */
    fun decryptServersList(text: String): String? = SecretCipher.decryptAes(text)
}
