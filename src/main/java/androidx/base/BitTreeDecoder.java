package androidx.base;

import java.io.IOException;

/**
 * A bit tree of 2^numBitLevels probability models. decode reads numBitLevels bits, highest first.
 */
public class BitTreeDecoder {
    public short[] probs;
    public int numBitLevels;

    public BitTreeDecoder(int numBitLevels) {
        this.numBitLevels = numBitLevels;
        this.probs = new short[1 << numBitLevels];
    }

    public int decode(RangeDecoder rangeDecoder) throws IOException {
        int m = 1;
        for (int i = 0; i < numBitLevels; i++) {
            m = (m << 1) + rangeDecoder.decodeBit(probs, m);
        }
        // m started at 1, so the top bit is the tree root and is dropped
        return m - (1 << numBitLevels);
    }
}
