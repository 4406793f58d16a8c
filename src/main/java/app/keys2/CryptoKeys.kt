/*
 * Decrypts named secrets from asset files, using a key derived from the SHA-256 of the app's first
 * signing certificate. getKey serves a value from the in-memory cache or calls loadKey. loadKey
 * needs install to have stored the application context first. It computes the certificate hash
 * once, reads the asset named by a hash of the key name, and passes the bytes to extractKey.
 * extractKey walks the container's records and tries decryptAesGcm on each, which derives a
 * per-record AES key through hkdf. All mutable state is touched only while holding the object's
 * monitor, taken by install and getKey.
 */
package app.keys2

import android.content.Context
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoKeys {

    /**
     * Holds only values that decrypted successfully; failures are not stored, so a missing or
     * unreadable key is looked up again on every call.
     */
    private val cache = HashMap<String, String>()
    private var appContext: Context? = null
    private var signatureHash: ByteArray? = null
    /**
     * Once this is true, a null signatureHash is kept, so a failed certificate lookup is never
     * retried and every later loadKey returns null.
     */
    private var signatureLoaded = false


    /** Call once per process, before any key is read, with any Context. */
    fun install(context: Context) = synchronized(this) {
        appContext = context.applicationContext
    }

    /**
     * Holding the lock across both the cache check and loadKey means two threads asking for the
     * same name decrypt it only once.
     */
    fun getKey(name: String): String? = synchronized(this) {
        cache[name] ?: loadKey(name)
    }


    private fun loadKey(name: String): String? {
        val ctx = appContext
            ?: throw IllegalStateException(
                "CryptoKeys.install(context) must be called before reading a sealed key, for example in Application.onCreate()."
            )

        if (!signatureLoaded) {
            signatureHash = getSignatureHash(ctx)
            signatureLoaded = true
        }

        // Any step that yields null ends the lookup without caching, so the caller gets null
        // rather than an exception.
        val hash = signatureHash ?: return null
        val sealed = readSealedFile(ctx, name) ?: return null
        val key = extractKey(sealed, name, hash) ?: return null

        cache[name] = key
        return key
    }


    private fun readSealedFile(context: Context, keyName: String): ByteArray? {
        return try {
            // The asset path is cryptokeys/ plus the hex name from hashedFileName; a missing asset
            // or read error becomes null.
            val fileName = hashedFileName(keyName)

            context.assets
                .open("cryptokeys/$fileName")
                .use { stream ->
                    stream.readBytes()
                }
        } catch (_: Exception) {
            null
        }
    }

    private fun getSignatureHash(context: Context): ByteArray? = try {
        // On API 28 and later the signer comes from signingInfo, otherwise from the legacy
        // signatures array; in both cases only the first entry is used.
        val signature =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                val signingInfo =
                    context.packageManager
                        .getPackageInfo(
                            context.packageName,
                            android.content.pm.PackageManager.GET_SIGNING_CERTIFICATES
                        )
                        .signingInfo

                @Suppress("DEPRECATION")
                signingInfo?.apkContentsSigners?.firstOrNull()
            } else {
                @Suppress("DEPRECATION")
                val signatures =
                    context.packageManager
                        .getPackageInfo(
                            context.packageName,
                            android.content.pm.PackageManager.GET_SIGNATURES
                        )
                        .signatures

                @Suppress("DEPRECATION")
                signatures?.firstOrNull()
            }

        // The digest covers the certificate's encoded bytes, so every install signed with that
        // certificate gets the same 32-byte hash.
        signature?.let {
            MessageDigest
                .getInstance("SHA-256")
                .digest(it.toByteArray())
        }
    } catch (_: Exception) {
        null
    }

    /**
     * Containers start with bytes "CKG1", then the record count in a
     * single byte.
     *
     * Each record is preceded by its length as an unsigned big-endian
     * 16-bit value and holds:
     * salt:16 iv:12 ciphertext-with-tag:rest
     *
     * HKDF-SHA256:
     *   ikm  = SHA-256 of the signing certificate
     *   salt = record salt
     *   info = key name bytes
     *
     * Material:
     *   AES-256-GCM key = first 32 bytes
     *   AAD             = key name bytes
     */
    private fun extractKey(
        sealed: ByteArray,
        keyName: String,
        hash: ByteArray
    ): String? {
        var offset = 0

        // Reads an unsigned big-endian 16-bit length and advances offset; bytes 0x01 0x2C give
        // 300. Returns null when fewer than two bytes remain.
        fun readShort(): Int? {
            if (offset + 2 > sealed.size) return null

            val value =
                ((sealed[offset].toInt() and 0xff) shl 8) or
                        (sealed[offset + 1].toInt() and 0xff)

            offset += 2

            return value
        }

        // Five bytes is the minimum: four magic bytes plus the one-byte record count.
        if (sealed.size < 5) return null

        if (!(
            sealed[0] == 'C'.code.toByte() &&
                    sealed[1] == 'K'.code.toByte() &&
                    sealed[2] == 'G'.code.toByte() &&
                    sealed[3] == '1'.code.toByte()
        )) return null

        offset = 4

        val keyNameBytes = keyName.toByteArray(Charsets.UTF_8)

        // Masking keeps the count in 0..255; a count of 0 skips the loop and returns null.
        val recordCount = sealed[offset++].toInt() and 0xff

        repeat(recordCount) {

            // Because repeat is inline, these returns leave extractKey itself, so a truncated
            // length or record aborts the whole search instead of skipping one record.
            val length = readShort() ?: return null
            if (offset + length > sealed.size) return null

            val record = sealed.copyOfRange(offset, offset + length)
            offset += length

            // Shorter records cannot hold salt, IV, tag and at least one byte of ciphertext.
            if (length < 45) return@repeat

            // The first record that authenticates under this key name wins. A record that fails
            // yields null, and the loop moves on to the next one.
            decryptAesGcm(
                record = record,
                aad = keyNameBytes,
                hash = hash
            )?.let { return it }
        }

        return null
    }

    private fun decryptAesGcm(
        record: ByteArray,
        aad: ByteArray,
        hash: ByteArray
    ): String? = try {

        // Record layout:
        //   salt       = 16 bytes
        //   iv         = 12 bytes
        //   ciphertext = remaining bytes
        val salt = record.copyOfRange(0, 16)
        val iv = record.copyOfRange(16, 28)

        // The key name is both the HKDF info and the GCM associated data, so a record sealed for
        // one name cannot be decrypted under another.
        val key = hkdf(
            ikm = hash,
            salt = salt,
            info = aad,
            length = 32 // AES-256
        )

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")

        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(key, "AES"),
            GCMParameterSpec(128, iv)
        )

        // doFinal checks the 128-bit tag. A wrong certificate hash, a wrong name or any altered
        // byte makes it throw, and the catch turns that into null.
        cipher.updateAAD(aad)

        String(
            cipher.doFinal(record.copyOfRange(28, record.size)),
            Charsets.UTF_8
        )
    } catch (_: Exception) {
        null
    }

    /**
     * Extract step: the salt keys an HMAC over ikm to give prk. Expand step: prk keys HMAC rounds
     * over the previous block, info and a one-byte counter.
     */
    private fun hkdf(
        ikm: ByteArray,
        salt: ByteArray,
        info: ByteArray,
        length: Int
    ): ByteArray {

        val mac = Mac.getInstance("HmacSHA256")

        mac.init(
            SecretKeySpec(
                if (salt.isEmpty()) ByteArray(32) else salt,
                "HmacSHA256"
            )
        )

        val prk = mac.doFinal(ikm)

        mac.init(SecretKeySpec(prk, "HmacSHA256"))

        val output = ByteArray(length)

        var previous = ByteArray(0)
        var copied = 0
        var counter = 1

        // Each round yields 32 bytes. For length 32, only one round runs, with counter 1, and
        // toCopy is 32.
        while (copied < length) {

            mac.update(previous)
            mac.update(info)
            mac.update(counter.toByte())

            previous = mac.doFinal()

            val toCopy =
                minOf(previous.size, length - copied)

            System.arraycopy(
                previous,
                0,
                output,
                copied,
                toCopy
            )

            copied += toCopy
            counter++
        }

        return output
    }

    /**
     * The name is the first 8 bytes of the SHA-256 of the UTF-8 key name in lowercase hex: 16 hex
     * characters plus .bin.
     */
    private fun hashedFileName(keyName: String): String {

        val digest =
            MessageDigest
                .getInstance("SHA-256")
                .digest(keyName.toByteArray(Charsets.UTF_8))

        return digest
            .take(8)
            .joinToString(separator = "", postfix = ".bin") { byte ->
                "%02x".format(byte)
            }
    }
}
