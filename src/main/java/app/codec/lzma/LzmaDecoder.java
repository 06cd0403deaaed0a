/*
 * Decodes LZMA symbols into the window held by lz, reading bits through rc against the adaptive
 * tables inherited from LzmaDecoderBase. decode loops while the window has space. An isMatch bit
 * picks either a literal, which LiteralDecoder writes, or a match whose length and distance come
 * from decodeDistance or decodeRep before repeat copies it. The inner classes read the enclosing
 * rc, lz, stateMachine and repDistances, so every path shares one state and one rep list.
 */
package app.codec.lzma;

import app.lzma.RangeDecoder;
import compression.lz.LzDecoder;

import java.io.IOException;

public final class LzmaDecoder extends LzmaDecoderBase {
    private final LzDecoder lz;
    private final RangeDecoder rc;
    private final LiteralDecoder literalDecoder;
    private final MatchLenDecoder matchLenDecoder = new MatchLenDecoder();
    private final MatchLenDecoder repLenDecoder = new MatchLenDecoder();

    public LzmaDecoder(LzDecoder lz, RangeDecoder rc, int lc, int lp, int pb) {
        super(pb);
        this.lz = lz;
        this.rc = rc;
        this.literalDecoder = new LiteralDecoder(lc, lp);
        // reset must come last because the override touches literalDecoder and both length
        // decoders, which exist only after the field initializers and the line above have run.
        this.reset();
    }

    /**
     * Reads a new match. It sets the state to 7 or 10, pushes rep0..rep2 down a slot, decodes the
     * length, reads a slot from the tree that lenToPosState(len) picks, and builds rep0 from that
     * slot.
     */
    private int decodeDistance(int posState) throws IOException {
        this.stateMachine.updateAfterRep();
        this.repDistances[3] = this.repDistances[2];
        this.repDistances[2] = this.repDistances[1];
        this.repDistances[1] = this.repDistances[0];
        int len = this.matchLenDecoder.decodeLen(posState);
        int distSlot = this.rc.decodeTree(this.posSlotDecoders[LzmaDecoderBase.lenToPosState(len)]);
        if (distSlot < 4) {
            this.repDistances[0] = distSlot;
        } else {
            // For example, slot 9 gives limit 3 and a prefix of 2 | 1 = 3, so rep0 starts at 24
            // and the reverse tree over the 8-entry posDecoders[5] is ORed in. Slots 0..3 are the
            // value itself.
            int limit = (distSlot >> 1) - 1;
            this.repDistances[0] = (2 | distSlot & 1) << limit;
            if (distSlot < 14) {
                this.repDistances[0] |= this.rc.decodeReverseTree(this.posDecoders[distSlot - 4]);
            } else {
                RangeDecoder rangeDecoder = this.rc;
                // Slots 14 and up take limit - 4 direct bits placed above bit 4, then the
                // alignDecoder reverse tree. Slot 20 has limit 9, a base of 1024 and 5 direct
                // bits.
                this.repDistances[0] =  this.repDistances[0]| rangeDecoder.decodeDirectBits(limit - 4) << 4;
                this.repDistances[0] = this.repDistances[0]| this.rc.decodeReverseTree(this.alignDecoder);
            }
        }
        return len;
    }

    /**
     * Reads a rep match. G0 at 0 followed by isRep0Long at 0 is a short rep: length 1, state 9 or
     * 11, and the list is unchanged. Otherwise the chosen rep moves to rep0, the state becomes 8
     * or 11, and repLenDecoder supplies the length.
     */
    private int decodeRep(int posState) throws IOException {
        int distance;
        if (this.rc.decodeBit(this.isRepG0Probs, this.stateMachine.getState()) == 0) {
            if (this.rc.decodeBit(this.isRep0LongProbs[this.stateMachine.getState()], posState) == 0) {
                this.stateMachine.updateAfterShortRep();
                return 1;
            }
        } else {
            if (this.rc.decodeBit(this.isRepG1Probs, this.stateMachine.getState()) == 0) {
                distance = this.repDistances[1];
            } else {
                if (this.rc.decodeBit(this.isRepG2Probs, this.stateMachine.getState()) == 0) {
                    distance = this.repDistances[2];
                } else {
                    distance = this.repDistances[3];
                    this.repDistances[3] = this.repDistances[2];
                }
                // With reps [a,b,c,d], picking rep3 gives [d,a,b,c], while picking rep1 skips this
                // line and gives [b,a,c,d].
                this.repDistances[2] = this.repDistances[1];
            }
            this.repDistances[1] = this.repDistances[0];
            this.repDistances[0] = distance;
        }
        this.stateMachine.updateAfterMatch();
        return this.repLenDecoder.decodeLen(posState);
    }

    @Override
    public void reset() {
        super.reset();
        this.literalDecoder.reset();
        this.matchLenDecoder.reset();
        this.repLenDecoder.reset();
    }

    public void decode() throws IOException {
        this.lz.repeatPending();
        while (this.lz.hasSpace()) {
            // pb must be at most 4 so that posState stays inside the 16 columns of the probability
            // rows.
            int posState = this.lz.getPos() & this.posMask;
            if (this.rc.decodeBit(this.isMatchProbs[this.stateMachine.getState()], posState) == 0) {
                this.literalDecoder.decodeLiteral();
                continue;
            }
            boolean bit = this.rc.decodeBit(isRepProbs, this.stateMachine.getState()) == 0;
            int len = bit ? this.decodeDistance(posState) : this.decodeRep(posState);
            this.lz.repeat(this.repDistances[0], len);
        }
        this.rc.normalize();
    }

    /**
     * -1 has every bit set, and only the slot 14-and-up path can build it, since reset starts all
     * reps at 0.
     */
    public boolean isEndMarker() {
        return this.repDistances[0] == -1;
    }

    private class MatchLenDecoder extends LzmaDecoderBase.LenDecoder {
        private MatchLenDecoder() {
            super();
        }

        /**
         * Lengths fall in three bands: 2 plus the low tree for this posState, 10 plus the mid
         * tree, or 18 plus the shared 256-entry high tree.
         */
        int decodeLen(int posState) throws IOException {
            if (rc.decodeBit(choice, 0) == 0) {
                return 2 + rc.decodeTree(lowCoder[posState]);
            }
            if (rc.decodeBit(choice, 1) == 0) {
                return 10 + rc.decodeTree(midCoder[posState]);
            }
            return 18 + rc.decodeTree(highCoder);
        }
    }

    private class LiteralDecoder extends LzmaDecoderBase.BitTreeDecoder {
        private final LiteralCoder[] coders;

        LiteralDecoder(int lc, int lp) {
            super(lc, lp);
            // + binds before <<, so this is 1 << (lc + lp).
            this.coders = new LiteralCoder[1 << lc + lp];
            for (int i = 0; i < this.coders.length; ++i) {
                this.coders[i] = new LiteralCoder();
            }
        }

        void decodeLiteral() throws IOException {
            int pos = decodeTree(lz.getByte(0), lz.getPos());
            this.coders[pos].decodeSymbol();
        }

        void reset() {
            for (int i = 0; i < this.coders.length; ++i) {
                this.coders[i].reset();
            }
        }

        private class LiteralCoder extends LzmaDecoderBase.BitTreeDecoder.BitTreeLiteralDecoder {
            private LiteralCoder() {
                super();
            }

            void decodeSymbol() throws IOException {
                // symbol starts at 1 as a marker bit. Eight shifts move it into 256..511, which
                // ends the loop, and the byte cast below drops the marker.
                int symbol = 1;
                if (stateMachine.isLiteralState()) {
                    do {
                        symbol = symbol << 1 | rc.decodeBit(this.probs, symbol);
                    } while (symbol < 256);
                } else {
                    // Matched literal: the byte at rep0 guides the probabilities until a bit differs.
                    int matchByte = lz.getByte(repDistances[0]);
                    int offset = 256;
                    do {
                        matchByte <<= 1;
                        int matchBit = offset & matchByte;
                        int bit = rc.decodeBit(this.probs, offset + matchBit + symbol);
                        symbol = symbol << 1 | bit;
                        // offset stays 256 while the bits equal the match bits and drops to 0 for
                        // good on the first difference: bit 1 with matchBit 0 gives -1 ^ -1 = 0.
                        // The top index, 256 + 256 + 255 = 767, is the last of the 768 probs.
                        offset &= 0 - bit ^ ~matchBit;
                    } while (symbol < 256);
                }
                lz.putByte((byte) symbol);
                stateMachine.updateAfterLiteral();
            }
        }
    }
}
