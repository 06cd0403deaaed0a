/*
 * Resets adaptive bit probabilities to 1024, half of decodeBit's 2048 scale.
 */
package app.lzma;

import java.util.Arrays;

public abstract class ProbabilityModels {

    public static final void resetProbs(short[] probs) {
        Arrays.fill(probs, (short) 1024);
    }
}
