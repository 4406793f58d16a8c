/*
 * Computes the NTLM password hash: the MD4 digest of the input's UTF-16LE bytes, written as 32
 * uppercase hex characters. A null input is hashed as an empty string, and any error is logged and
 * yields an empty result.
 */
package com.jalvonia.android.util

import org.bouncycastle.crypto.digests.MD4Digest
import timber.log.Timber

class CryptUtil {

    companion object {

        fun hashNTLM1(original: String?): String {
            var hashed = ""
            var theOriginal = original

            if (theOriginal == null) {
                theOriginal = ""
            }

            try {
                val digest = MD4Digest()

                // UTF-16LE encoding of the input
                val unicodePassPhrase = ByteArray(theOriginal.length * 2)
                for (i in 0 until theOriginal.length) {
                    unicodePassPhrase[i * 2] = theOriginal[i].code.toByte()
                    // The low byte comes first, then the high byte; for example 'A' (0x41) becomes
                    // 0x41, 0x00. Each char is one UTF-16 unit, so a surrogate pair is encoded as
                    // two units.
                    unicodePassPhrase[i * 2 + 1] = (theOriginal[i].code shr 8 and 0xFF).toByte()
                }
                digest.update(unicodePassPhrase, 0, unicodePassPhrase.size)

                val passwordHashBytes = ByteArray(16)
                digest.doFinal(passwordHashBytes, 0)
                // The 16 digest bytes give exactly 32 hex characters, so the substring keeps the
                // whole string.
                hashed = getHex(passwordHashBytes).substring(0, 32)
            } catch (err: Throwable) {
                Timber.e(err.message)
            }

            return hashed
        }

        private fun getHex(raw: ByteArray?): String {
            if (raw == null) return ""

            val hex = "0123456789ABCDEF"
            val hexCode = StringBuilder(2 * raw.size)

            for (b in raw) {
                // Each byte becomes two digits, high nibble first; the masks drop sign extension,
                // so byte 0xAB (-85) gives "AB".
                hexCode.append(hex[(b.toInt() and 0xF0) shr 4]).append(hex[(b.toInt() and 0x0F)])
            }

            return hexCode.toString()
        }
    }
}
