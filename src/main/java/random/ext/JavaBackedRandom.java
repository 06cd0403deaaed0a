/*
 * Adapts a java.util.Random supplied by subclasses to the Kotlin Random API by forwarding draws to
 * it.
 */
package random.ext;

import kotlin.random.Random;

/**
 * Random implementation that delegates to [java.util.Random].
 */
public abstract class JavaBackedRandom extends Random {
    public abstract java.util.Random getImpl();

    @Override
    public int nextBits(int bitCount) {
        // Keeps the top bitCount bits of one 32-bit draw, e.g. bitCount 8 gives a value from 0 to
        // 255.
        return kotlin.random.RandomKt.takeUpperBits(getImpl().nextInt(), bitCount);
    }

    @Override
    public int nextInt() {
        return getImpl().nextInt();
    }

    @Override
    public int nextInt(int until) {
        return getImpl().nextInt(until);
    }

    @Override
    public long nextLong() {
        return getImpl().nextLong();
    }
}
