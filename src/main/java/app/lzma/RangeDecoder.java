/*
 * Shared decoding over range and code, which subclasses load at start and refill through
 * normalize.
 */
package app.lzma;

import java.io.IOException;

/**
 * LZMA range decoder.
 */
public abstract class RangeDecoder extends ProbabilityModels {

    int range = 0;
    int code = 0;

    public RangeDecoder() {
    }

    public abstract void normalize() throws IOException;

    public int decodeBit(short[] probs, int index) throws IOException {
        normalize();
        int prob = probs[index];
        int bound = (range >>> 11) * prob;

        // Compare code and bound as if they were unsigned 32-bit integers.
        if ((code ^ 0x80000000) < (bound ^ 0x80000000)) {
            range = bound;
            // Each bit shifts prob by a 1/32 step: from 1024, bit 0 gives 1056 and bit 1 gives
            // 992.
            probs[index] = (short) (prob + ((1 << 11) - prob >>> 5));
            return 0;
        } else {
            range -= bound;
            code -= bound;
            probs[index] = (short) (prob - (prob >>> 5));
            return 1;
        }
    }

    /**
     * probs.length must be 2^n, because n bits are read; a length of 8 yields a value from 0 to 7.
     */
    public int decodeTree(short[] probs) throws IOException {
        int index = 1;

        do {
            index = (index << 1) | decodeBit(probs, index);
        } while (index < probs.length);

        return index - probs.length;
    }

    public int decodeDirectBits(int bits) throws IOException {
        int result = 0;

        do {
            normalize();

            range >>>= 1;
            // t is 1 when code is below the halved range, which gives bit 0 and keeps code;
            // otherwise the bit is 1 and range is subtracted from code.
            int t = (code - range) >>> 31;
            code -= range & (t - 1);
            result = (result << 1) | (1 - t);
        } while (--bits != 0);

        return result;
    }

    public int decodeReverseTree(short[] probs) throws IOException {
        int result = 0;
        int index = 1;
        int i = 0;

        do {
            int bit = decodeBit(probs, index);
            index = (index << 1) | bit;
            // Bits fill the result from the lowest end: reading 1, 1, 0 gives 0b011, which is 3.
            result |= bit << i++;
        } while (index < probs.length);

        return result;
    }
}
