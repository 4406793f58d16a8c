/*
 * Forwards each call to the java.util.Random that getRandom() returns; nextMixedInt also passes
 * that draw and acc through BitMixer.mix.
 */
package app.random;

import java.util.Random;

public abstract class JavaRandomSource
extends RandomSource {
    @Override
    public int nextMixedInt(int acc) {
        return BitMixer.mix(this.getRandom().nextInt(), acc);
    }

    @Override
    public int nextRawInt() {
        return this.getRandom().nextInt();
    }

    @Override
    public int nextBoundedInt(int bound) {
        // Random.nextInt(bound) throws IllegalArgumentException unless bound is positive, and
        // otherwise returns 0 to bound-1.
        return this.getRandom().nextInt(bound);
    }

    @Override
    public long nextRawLong() {
        return this.getRandom().nextLong();
    }

    public abstract Random getRandom();
}
