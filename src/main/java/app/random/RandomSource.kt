package app.random

import kotlin.random.Random

/**
 * A [Random] built on four primitive draws; [random] is the shared source, backed by
 * java.util.Random.
 */
abstract class RandomSource : Random() {
    abstract fun nextMixedInt(acc: Int): Int

    abstract fun nextRawInt(): Int

    abstract fun nextBoundedInt(bound: Int): Int

    abstract fun nextRawLong(): Long

    override fun nextBits(bitCount: Int): Int =
        (nextRawInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(until: Int): Int = nextBoundedInt(until)

    override fun nextLong(): Long = nextRawLong()

    companion object {
        val random: RandomSource = object : JavaRandomSource() {
            private val source = java.util.Random()

            override fun getRandom(): java.util.Random = source
        }
    }
}
