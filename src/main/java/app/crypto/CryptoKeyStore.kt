package app.crypto

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Reads sealed crypto keys (`CKG1`) from the encrypted `cryptokeys/` pack.
 *
 * Layout: magic(4) | count(1) | [nameLen(2 BE) | value(nameLen)]*. Each value is sealed
 * as salt(16) | IV(12) | ciphertext+GCM-tag, key derived via HKDF(signingSHA256, salt,
 * keyName) -> AES-GCM with the raw key name as AAD. The object exposes [install], called
 * once at startup, and [getKey] to read.
 */
internal object CryptoKeyStore {
    /**
     * Holds only successfully decrypted values. Failures are never stored, so they are retried on
     * later reads.
     */
    private val cache = HashMap<String, String>()
    private var appContext: Context? = null
    private var signatureDigest: ByteArray? = null
    private var signatureLoaded = false

    /** Called once at startup; no keys are read until this runs. */
    fun install(context: Context) {
        // The application context is kept rather than the caller's, so a passed-in Activity is not
        // retained.
        synchronized(this) { appContext = context.applicationContext }
    }

    /**
     * All reads are serialized on this object, including the one-time signature read and each
     * first decryption.
     */
    fun getKey(name: String): String? =
        synchronized(this) { cache[name] ?: loadKey(name) }

    private fun loadKey(keyName: String): String? {
        val context = appContext
            ?: throw IllegalStateException(
                "CryptoKeys.install(context) must be called before reading a sealed key, " +
                    "for example in Application.onCreate()."
            )
        // The flag stops a null digest from being queried again. If no signature was found, every
        // later read returns null.
        if (!signatureLoaded) {
            signatureDigest = readSigningDigest(context)
            signatureLoaded = true
        }
        val digest = signatureDigest ?: return null
        val blob = readAsset(context, keyName) ?: return null
        val value = extractKey(blob, keyName, digest) ?: return null
        cache[keyName] = value
        return value
    }

    /** Scan the `CKG1` map to find [keyName]'s sealed value and decrypt it, or null if absent. */
    private fun extractKey(blob: ByteArray, keyName: String, digest: ByteArray): String? {
        // The blob needs at least the 4-byte magic plus the count byte.
        if (blob.size < 5 ||
            blob[0] != 0x43.toByte() || blob[1] != 0x4B.toByte() ||  // "CK"
            blob[2] != 0x47.toByte() || blob[3] != 0x31.toByte()     // "G1"
        ) return null

        val target = keyName.toByteArray(Charsets.UTF_8)
        // The count is read unsigned, so a pack holds 0..255 entries.
        val count = blob[4].toInt() and 0xFF
        var offset = 5

        for (i in 0 until count) {
            if (offset + 2 > blob.size) return null
            // The length is big-endian unsigned, 0..65535. For example, bytes 00 3A give 58.
            val nameLen = ((blob[offset].toInt() and 0xFF) shl 8) or (blob[offset + 1].toInt() and 0xFF)
            offset += 2
            // A truncated pack returns null instead of throwing.
            if (offset + nameLen > blob.size) return null
            val sealed = blob.copyOfRange(offset, offset + nameLen)
            offset += nameLen

            // Entries carry no name. Each one is tried with this key name as AAD, and only the
            // matching entry authenticates. Anything under 45 bytes (16 salt + 12 IV + 16 tag + 1
            // byte) can't hold a value.
            if (nameLen < 45) continue // too short to be a sealed key
            decryptValue(sealed, target, digest)?.let { return it }
        }
        return null
    }

    /** Reads the packaged asset `cryptokeys/<sha-prefix>.bin`, or null if it isn't packaged. */
    private fun readAsset(context: Context, keyName: String): ByteArray? = try {
        context.assets.open("cryptokeys/${fileNameFor(keyName)}").use { it.readBytes() }
    } catch (_: Exception) {
        null
    }

    /** First 8 bytes of SHA-256(key name), lowercase hex — the pack file name. */
    private fun fileNameFor(keyName: String): String {
        // Eight digest bytes become 16 hex characters plus ".bin".
        val digest = MessageDigest.getInstance("SHA-256").digest(keyName.toByteArray(Charsets.UTF_8))
        return digest.take(8).joinToString("") { "%02x".format(it) } + ".bin"
    }

    /** The app's signing-certificate SHA-256 — the secret that binds key derivation to this signed build. */
    private fun readSigningDigest(context: Context): ByteArray? = try {
        val pm = context.packageManager
        val signature: Signature? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo?.apkContentsSigners?.firstOrNull()
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                .signatures?.firstOrNull()
        }
        // Only the first signer counts. Signing with a different certificate changes every derived
        // key, so all reads return null.
        signature?.let { MessageDigest.getInstance("SHA-256").digest(it.toByteArray()) }
    } catch (_: Exception) {
        null
    }

    /** Decrypts a sealed value (salt16|iv12|ciphertext+tag); returns the UTF-8 plaintext or null on failure. */
    private fun decryptValue(sealed: ByteArray, keyNameBytes: ByteArray, digest: ByteArray): String? = try {
        val salt = sealed.copyOfRange(0, 16)
        val iv = sealed.copyOfRange(16, 28)
        // The key name as info gives each name its own 32-byte AES-256 key.
        val key = hkdf(digest, salt, keyNameBytes, 32)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        // The AAD must be supplied before doFinal. A different name fails the tag check, so null
        // is returned.
        cipher.updateAAD(keyNameBytes)
        String(cipher.doFinal(sealed.copyOfRange(28, sealed.size)), Charsets.UTF_8)
    } catch (_: Exception) {
        null
    }

    /** HKDF-SHA256: extract with [salt], then expand with [info] to [length] bytes. */
    private fun hkdf(ikm: ByteArray, salt: ByteArray, info: ByteArray, length: Int): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        val saltKey = if (salt.isEmpty()) ByteArray(32) else salt
        mac.init(SecretKeySpec(saltKey, "HmacSHA256"))
        val prk = mac.doFinal(ikm)

        mac.init(SecretKeySpec(prk, "HmacSHA256"))
        val okm = ByteArray(length)
        var prev = ByteArray(0)
        var offset = 0
        var counter = 1
        while (offset < length) {
            mac.update(prev)
            mac.update(info)
            // The counter goes in as one byte. A 32-byte length needs only one block, counter 1.
            mac.update(counter.toByte())
            prev = mac.doFinal()
            val copy = minOf(prev.size, length - offset)
            System.arraycopy(prev, 0, okm, offset, copy)
            offset += copy
            counter++
        }
        return okm
    }
}
