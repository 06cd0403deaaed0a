/*
 * Holds the adaptive probability tables, the four rep distances and the state machine that
 * LzmaDecoder reads and updates while decoding. The tables are sized for 12 states and 16 position
 * states, which is why pb must be at most 4. The constructor only allocates. reset restores every
 * table through ProbabilityModels.resetProbs, zeroes the reps and returns the state to 0, and it
 * must run before decoding.
 */
package app.codec.lzma;

import app.lzma.ProbabilityModels;

import java.lang.reflect.Array;

abstract class LzmaDecoderBase {
    final short[][] isMatchProbs;
    final short[] isRepG0Probs;
    final short[] isRepG1Probs;
    final short[] isRepG2Probs;
    final int posMask;
    final short[][] isRep0LongProbs;
    final short[] isRepProbs;
    final short[][] posSlotDecoders;
    final short[][] posDecoders;
    final short[]alignDecoder;
    final int[] repDistances = new int[4];
    final LzmaState stateMachine = new LzmaState();

    /**
     * Picks a slot-tree row from a match length: lengths 2..5 map to rows 0..3 and any longer
     * length shares row 3, so 4 gives 2 and 20 gives 3.
     */
    static final int lenToPosState(int pos) {
        return pos < 6 ? pos - 2 : 3;
    }

    LzmaDecoderBase(int pb) {
        this.isMatchProbs = new short[12][16];
        this.isRepProbs = new short[12];
        this.isRepG0Probs = new short[12];
        this.isRepG1Probs = new short[12];
        this.isRepG2Probs = new short[12];
        this.isRep0LongProbs = new short[12][16];
        this.posSlotDecoders = new short[4][64];
        // Row sizes double every two slots, so slot s from 4 to 13 gets 1 << limit entries, where
        // limit is (s >> 1) - 1. Slot 4 gets 2 entries and slot 13 gets 32.
        this.posDecoders = new short[10][];
        this.posDecoders[0] = new short[2];
        this.posDecoders[1] = new short[2];
        this.posDecoders[2] = new short[4];
        this.posDecoders[3] = new short[4];
        this.posDecoders[4] = new short[8];
        this.posDecoders[5] = new short[8];
        this.posDecoders[6] = new short[16];
        this.posDecoders[7] = new short[16];
        this.posDecoders[8] = new short[32];
        this.posDecoders[9] = new short[32];
        this.alignDecoder = new short[16];
        // For example, pb 2 gives mask 3, so posState cycles through 0..3 as the window position
        // advances.
        this.posMask = (1 << pb) - 1;
    }

    void reset() {
        int i;
        this.repDistances[0] = 0;
        this.repDistances[1] = 0;
        this.repDistances[2] = 0;
        this.repDistances[3] = 0;
        this.stateMachine.reset();


        for (i = 0; i < this.isMatchProbs.length; ++i) {
            ProbabilityModels.resetProbs(this.isMatchProbs[i]);
        }
        ProbabilityModels.resetProbs(this.isRepProbs);
        ProbabilityModels.resetProbs(this.isRepG0Probs);
        ProbabilityModels.resetProbs(this.isRepG1Probs);
        ProbabilityModels.resetProbs(this.isRepG2Probs);
        for (i = 0; i < this.isRep0LongProbs.length; ++i) {
            ProbabilityModels.resetProbs(this.isRep0LongProbs[i]);
        }
        for (i = 0; i < this.posSlotDecoders.length; ++i) {
            ProbabilityModels.resetProbs(this.posSlotDecoders[i]);
        }
        for (i = 0; i < this.posDecoders.length; ++i) {
            ProbabilityModels.resetProbs(this.posDecoders[i]);
        }
        ProbabilityModels.resetProbs(this.alignDecoder);
    }

    abstract class BitTreeDecoder {
        private final int lc;
        private final int lpMask;

        abstract class BitTreeLiteralDecoder {
            /**
             * Index 1..255 serves plain literal bits, and 256..767 holds the two matched-literal
             * halves chosen by offset plus matchBit.
             */
            final short[] probs = new short[768];

            void reset() {
                ProbabilityModels.resetProbs(this.probs);
            }
        }

        BitTreeDecoder(int lc, int lp) {
            this.lc = lc;
            this.lpMask = (1 << lp) - 1;
        }

        // Selects the literal coder from the high bits of the previous byte and the low bits of the position.
        final int decodeTree(int prevByte, int pos) {
            // With lc 3 and lp 2, previous byte 200 gives 200 >> 5 = 6 and position 7 gives (7 &
            // 3) << 3 = 24, so the result is coder 30 of 32. prevByte must be in 0..255 for the
            // index to stay in range.
            return (prevByte >> 8 - this.lc) + ((pos & this.lpMask) << this.lc);
        }
    }

    abstract class LenDecoder {
        final short[] choice = new short[2];
        final short[][] lowCoder = new short[16][8];
        final short[][] midCoder = new short[16][8];
        final short[] highCoder = new short[256];

        LenDecoder() {
        }

        void reset() {
            ProbabilityModels.resetProbs(this.choice);
            for (int posState = 0; posState < this.lowCoder.length; ++posState) {
                ProbabilityModels.resetProbs(this.lowCoder[posState]);
            }
            for (int posState = 0; posState < this.lowCoder.length; ++posState) {
                ProbabilityModels.resetProbs(this.midCoder[posState]);
            }
            ProbabilityModels.resetProbs(this.highCoder);
        }
    }
}
