package app.random

/**
 * Folds a running value into a fresh random int, so that equal draws with different accumulators
 * give different results.
 */
object BitMixer {
    @JvmStatic
    fun mix(value: Int, acc: Int): Int {
        var h = value xor (acc * -0x61c88647)
        h = (h xor (h ushr 16)) * -0x7a143595
        h = (h xor (h ushr 13)) * -0x3d4d51cb
        return h xor (h ushr 16)
    }
}
