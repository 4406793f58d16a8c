/*
 * AES/CBC helpers with PKCS7 padding: encryption uses signingKey and cipherSeed, and decryption
 * uses aesKey and aesIv, all read from CryptoKeys on each access. init passes the Context to
 * CryptoKeys.install and keeps the logger used by buildFingerprint. Base64 wrappers and an XOR
 * checksum support the fingerprint.
 */
package apiclient.util

import android.content.Context
import android.util.Base64
import app.crypto.CryptoKeys
import com.valtavo.kotlinapiclient.contract.ApiLogger
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object SecretCipher {
    var logger: ApiLogger? = null

    val aesKey: String
        get() = CryptoKeys.decryptKeyServers.orEmpty()

    val aesIv: String
        get() = CryptoKeys.decryptIvServers.orEmpty()

    val signingKey: String
        get() = CryptoKeys.encryptKeyAuth.orEmpty()

    val cipherSeed: String
        get() = CryptoKeys.encryptIvAuth.orEmpty()

    fun init(context: Context, logger: ApiLogger) {
        CryptoKeys.install(context)
        this.logger = logger
    }

    /**
     * DEFAULT inserts line breaks, unlike the NO_WRAP used for cipher text.
     */
    fun base64Encode(input: String): String =
        Base64.encodeToString(input.toByteArray(charset("UTF-8")), Base64.DEFAULT)

    fun base64Decode(input: String): String =
        String(Base64.decode(input, Base64.DEFAULT), Charset.forName("UTF-8"))

    /**
     * XORs each signed UTF-8 byte multiplied by its 1-based position, so "ab" gives 97 xor 196 =
     * 165.
     */
    fun stringHash(input: String): Int {
        var hash = 0
        for ((index, byte) in input.toByteArray(StandardCharsets.UTF_8).withIndex()) {
            hash = hash xor (byte * (index + 1))
        }
        return hash
    }

    /**
     * Key and IV are the UTF-8 bytes of the strings, so they must be 16, 24 or 32 bytes and 16
     * bytes long respectively; any exception returns "".
     */
    fun encryptAes(plainText: String): String =
        try {
            val key = signingKey
            val iv = cipherSeed

            val secretKey = SecretKeySpec(key.toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv.toByteArray()))
            Base64.encodeToString(cipher.doFinal(plainText.toByteArray()), Base64.NO_WRAP)
        } catch (_: Exception) {
            ""
        }

    /**
     * Expects unwrapped Base64; null marks any failure, such as a wrong key or bad padding.
     */
    fun decryptAes(textFile: String): String? =
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(aesKey.toByteArray(), "AES"),
                IvParameterSpec(aesIv.toByteArray()),
            )
            String(cipher.doFinal(Base64.decode(textFile, Base64.NO_WRAP)))
        } catch (_: Exception) {
            null
        }

    /**
     * Joins the credentials, the time, a random nonce and their stringHash with pipes before
     * encrypting, so equal inputs differ on each call. Each half is Base64-encoded and decoded
     * straight back, so the result equals the cipher text, or "" on failure.
     */
    fun buildFingerprint(username: String, password: String): String =
        try {
            val timestamp = System.currentTimeMillis()
            val nonce = secureRandom.nextInt(Int.MAX_VALUE)
            val hash = stringHash(username + password + timestamp + nonce)
            val payload = username + PIPE + password + PIPE + timestamp + PIPE + nonce + PIPE + hash

            val encrypted = encryptAes(payload)
            val midPoint = encrypted.length / 2

            val part1Base64 = base64Encode(encrypted.substring(0, midPoint))
            val part2Base64 = base64Encode(encrypted.substring(midPoint, encrypted.length))

            base64Decode(part1Base64) + base64Decode(part2Base64)
        } catch (e: Exception) {
            logger?.debug("SecretUtils", "failed to encrypt fingerprint, ${e.message}")
            ""
        }

    private const val PIPE = "|"

    private val secureRandom = SecureRandom()
}
