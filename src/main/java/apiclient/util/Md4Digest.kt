/*
 * Computes an MD4 digest in one pass. The message is padded to whole 64-byte blocks, and each
 * block is read as sixteen little-endian words. Those words are mixed into the chaining words a–d
 * over three rounds of step1–step3, and the result is written out little-endian as 16 bytes. All
 * arithmetic is 32-bit Int that wraps on overflow, which the additions depend on.
 */
package apiclient.util

internal object Md4Digest {
    fun digest(message: ByteArray): ByteArray {
        var a = 0x67452301
        var b = 0xefcdab89.toInt()
        var c = 0x98badcfe.toInt()
        var d = 0x10325476

        val bitLen = message.size.toLong() * 8L
        val mod = message.size % 64
        // Padding is 0x80, then padLen zeros, then the bit length in 8 little-endian bytes, which
        // makes totalLen a multiple of 64. A 3-byte message gives padLen (56 - 4 + 64) % 64 = 52
        // and totalLen 64, while 56 bytes give padLen 63 and totalLen 128.
        val padLen = (56 - (mod + 1) % 64 + 64) % 64
        val totalLen = message.size + 1 + padLen + 8

        val buf = ByteArray(totalLen)
        System.arraycopy(message, 0, buf, 0, message.size)
        buf[message.size] = 0x80.toByte()
        for (i in 0 until 8) {
            buf[message.size + 1 + padLen + i] = (bitLen ushr (8 * i)).toByte()
        }

        val x = IntArray(16)
        for (offset in 0 until totalLen step 64) {
            for (i in 0 until 16) {
                val p = offset + 4 * i
                // Masking each byte with 0xFF stops negative bytes from sign-extending over the
                // higher bits of the word.
                x[i] = (buf[p].toInt() and 0xFF) or
                        ((buf[p + 1].toInt() and 0xFF) shl 8) or
                        ((buf[p + 2].toInt() and 0xFF) shl 16) or
                        ((buf[p + 3].toInt() and 0xFF) shl 24)
            }

            // These hold the block's starting values, which are added back after round 3.
            val aa = a; val bb = b; val cc = c; val dd = d

            // Round 1
            a = step1(a, b, c, d, x[0], 3);  d = step1(d, a, b, c, x[1], 7)
            c = step1(c, d, a, b, x[2], 11); b = step1(b, c, d, a, x[3], 19)
            a = step1(a, b, c, d, x[4], 3);  d = step1(d, a, b, c, x[5], 7)
            c = step1(c, d, a, b, x[6], 11); b = step1(b, c, d, a, x[7], 19)
            a = step1(a, b, c, d, x[8], 3);  d = step1(d, a, b, c, x[9], 7)
            c = step1(c, d, a, b, x[10], 11); b = step1(b, c, d, a, x[11], 19)
            a = step1(a, b, c, d, x[12], 3); d = step1(d, a, b, c, x[13], 7)
            c = step1(c, d, a, b, x[14], 11); b = step1(b, c, d, a, x[15], 19)

            // Round 2
            a = step2(a, b, c, d, x[0], 3);   d = step2(d, a, b, c, x[4], 5)
            // Round 2 reads the words by column: 0, 4, 8, 12, then 1, 5, 9, 13 and so on.
            c = step2(c, d, a, b, x[8], 9);   b = step2(b, c, d, a, x[12], 13)
            a = step2(a, b, c, d, x[1], 3);   d = step2(d, a, b, c, x[5], 5)
            c = step2(c, d, a, b, x[9], 9);   b = step2(b, c, d, a, x[13], 13)
            a = step2(a, b, c, d, x[2], 3);   d = step2(d, a, b, c, x[6], 5)
            c = step2(c, d, a, b, x[10], 9);  b = step2(b, c, d, a, x[14], 13)
            a = step2(a, b, c, d, x[3], 3);   d = step2(d, a, b, c, x[7], 5)
            c = step2(c, d, a, b, x[11], 9);  b = step2(b, c, d, a, x[15], 13)

            // Round 3
            a = step3(a, b, c, d, x[0], 3);   d = step3(d, a, b, c, x[8], 9)
            // Round 3 reads the words in the order 0, 8, 4, 12, 2, 10, 6, 14, 1, 9, 5, 13, 3, 11,
            // 7, 15.
            c = step3(c, d, a, b, x[4], 11);  b = step3(b, c, d, a, x[12], 15)
            a = step3(a, b, c, d, x[2], 3);   d = step3(d, a, b, c, x[10], 9)
            c = step3(c, d, a, b, x[6], 11);  b = step3(b, c, d, a, x[14], 15)
            a = step3(a, b, c, d, x[1], 3);   d = step3(d, a, b, c, x[9], 9)
            c = step3(c, d, a, b, x[5], 11);  b = step3(b, c, d, a, x[13], 15)
            a = step3(a, b, c, d, x[3], 3);   d = step3(d, a, b, c, x[11], 9)
            c = step3(c, d, a, b, x[7], 11);  b = step3(b, c, d, a, x[15], 15)

            a = a + aa; b = b + bb; c = c + cc; d = d + dd
        }

        val out = ByteArray(16)
        var idx = 0
        for (v in intArrayOf(a, b, c, d)) {
            out[idx++] = v.toByte()
            out[idx++] = (v ushr 8).toByte()
            out[idx++] = (v ushr 16).toByte()
            out[idx++] = (v ushr 24).toByte()
        }
        return out
    }

    /**
     * Bitwise select: takes y where x has a 1 and z where x has a 0.
     */
    fun choose(x: Int, y: Int, z: Int) = (x and y) or (x.inv() and z)
    fun majority(x: Int, y: Int, z: Int) = (x and y) or (x and z) or (y and z)
    fun parity(x: Int, y: Int, z: Int) = x xor y xor z
    /**
     * Left rotation; ushr brings the high bits round without sign extension.
     */
    fun rol(xVal: Int, s: Int) = (xVal shl s) or (xVal ushr (32 - s))

    /**
     * Adds the mixing function of the other three words and one message word to the first word,
     * then rotates; the caller stores the result back into that word. step2 and step3 also add a
     * fixed round constant.
     */
    fun step1(aA: Int, bB: Int, cC: Int, dD: Int, Xk: Int, sSh: Int): Int {
        val t = aA + choose(bB, cC, dD) + Xk
        return rol(t, sSh)
    }
    fun step2(aA: Int, bB: Int, cC: Int, dD: Int, Xk: Int, sSh: Int): Int {
        val t = aA + majority(bB, cC, dD) + Xk + 0x5a827999
        return rol(t, sSh)
    }
    fun step3(aA: Int, bB: Int, cC: Int, dD: Int, Xk: Int, sSh: Int): Int {
        val t = aA + parity(bB, cC, dD) + Xk + 0x6ed9eba1
        return rol(t, sSh)
    }
}
