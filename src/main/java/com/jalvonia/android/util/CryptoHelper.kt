/*
 * Decrypts Base64 text with AES in CBC mode, using key and IV bytes taken as UTF-8 from ApiKeys,
 * and exposes other ApiKeys values. Each accessor turns a null ApiKeys value into an empty string,
 * while the two decrypt methods return null on any failure.
 */
package com.jalvonia.android.util

import android.util.Base64
import app.keys2.ApiKeys
import java.io.IOException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES decryption and access to the key values provided by ApiKeys.
 */
object CryptoHelper {
    // Key and IV are retrieved from ApiKeys
    fun getKey(): String = ApiKeys.encryptKeyAuth ?: ""
    fun getIv(): String = ApiKeys.encryptIvAuth ?: ""

    /**
     * The key's UTF-8 bytes must come to 16, 24 or 32 and the IV's to 16, or init throws and the
     * result is null.
     */
    fun decryptPkcs7(encryptedData: String): String? {
        return try {
            val key = getKey()
            val iv = getIv()
            val ivSpec = IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
            val keySpec =
                SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            // Invalid Base64, a wrong key or bad padding each throws here and ends in null.
            val decrypted = cipher.doFinal(Base64.decode(encryptedData, Base64.NO_WRAP))
            String(decrypted, Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same steps as decryptPkcs7, apart from the padding name passed to Cipher.getInstance.
     */
    fun decryptPkcs5(encryptedData: String): String? {
        return try {
            val key = getKey()
            val iv = getIv()
            val ivSpec = IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
            val keySpec =
                SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            val decrypted = cipher.doFinal(Base64.decode(encryptedData, Base64.NO_WRAP))
            String(decrypted, Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A null suffix returns an empty string before fileName is read.
     */
    @Throws(IOException::class)
    fun sanitizeFileName(fileName: String): String {
        // Without a suffix the result is empty
        var suffix = ApiKeys.configArchivePasswordSuffix ?: return ""
        // Example: "my-file.txt" with suffix "_x" gives "my-file.txt_x", then "myfiletxtx" once
        // dots, hyphens and underscores are removed.
        var result = fileName + suffix

        // Remove characters: . - _
        result = result.replace(".", "").replace("-", "").replace("_", "")

        return result
    }

    // Key values - return empty if not available
    fun getPrimaryValue(): String = ApiKeys.amplitudeKey ?: ""

    fun getSecondaryValue(): String = ApiKeys.appsFlyerKey ?: ""

    fun getTertiaryValue(): String = ApiKeys.openPanelClientId ?: ""

    fun getQuaternaryValue(): String = ApiKeys.openPanelClientSecret ?: ""

    fun getQuinaryValue(): String = ApiKeys.revenueCatAmazonKey ?: ""

    fun getSenaryValue(): String = ApiKeys.revenueCatGoogleKey ?: ""
}
