/*
 * Hashes a string with Md4Digest over its UTF-16 little-endian bytes and renders the digest as
 * uppercase hex.
 */
package apiclient.util

/**
 * Hashing helpers
 */

class HashUtils private constructor() {
    companion object Helpers {
        fun toHex(bs: ByteArray?): String {
            if (bs == null) return ""
            val hexits = "0123456789ABCDEF"
            val result = StringBuilder(bs.size * 2)
            for (b in bs) {
                val v = b.toInt()
                // Masking stops a negative byte from sign-extending: 0xFF yields indices 15 and
                // 15, so it prints as "FF".
                result.append(hexits[(v and 0xF0) shr 4])
                result.append(hexits[v and 0x0F])
            }
            return result.toString()
        }

        /**
         * Null hashes like the empty string, and any throwable yields "" instead of propagating;
         * the 16 digest bytes give exactly 32 hex digits.
         */
        fun hashString(s: String?): String {
            return try {
                val input = s ?: ""
                val bytes = ByteArray(input.length * 2)
                var i = 0
                while (i < input.length) {
                    val c = input[i].code
                    // The low byte comes first, so 'A' becomes 41 00.
                    bytes[i * 2] = c.toByte()
                    bytes[i * 2 + 1] = (c shr 8).toByte()
                    i++
                }
                val digest = Md4Digest.digest(bytes)
                toHex(digest).substring(0, 32)
            } catch (_: Throwable) {
                ""
            }
        }
    }
}
