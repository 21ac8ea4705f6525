/*
 * Adaptive binary range decoder used by the LZMA decoder. The caller sets inStream, range and code
 * first. Each decodeBit then splits the range by an 11-bit probability, picks the bit by which
 * part holds code, and nudges that probability toward the result.
 */
package androidx.base;

import java.io.IOException;
import java.io.InputStream;

public class RangeDecoder {
    
    /**
     * This mask selects the top eight bits; when they are all zero, a new input byte is shifted
     * in.
     */
    private static final int kTopMask = ~((1 << 24) - 1);
    
    /**
     * range and code are treated as unsigned 32-bit values throughout.
     */
    public int range;
    public int code;
    
    public InputStream inStream;
    
    /**
     * Resets every probability to one half.
     */
    public static void initProbs(short[] probs) {
        for (int i = 0; i < probs.length; i++) {
            probs[i] = (short) ((1 << 11) / 2);
        }
    
    }
    
    /**
     * Decodes one bit with the given probability model and adapts the model.
     */
    public int decodeBit(short[] probs, int index) throws IOException {
        short prob = probs[index];
        
        int bound = (range >>> 11) * prob;
        // XOR with the sign bit turns the signed comparison into an unsigned one.
        if ((code ^ 0x80000000) < (bound ^ 0x80000000)) {
            range = bound;
            // With prob 1024, a 0 raises it by (2048 - 1024) >>> 5 = 32 to 1056, and a 1 lowers it
            // by 32 to 992.
            probs[index] = (short) (prob + ((1 << 11) - prob >>> 5));
            if ((range & kTopMask) == 0) {
                code = (code << 8) | inStream.read();
                range <<= 8;
            }
            return 0;
        }
        else {
            range -= bound;
            code -= bound;
            probs[index] = (short) (prob - (prob >>> 5));
            if ((range & kTopMask) == 0) {
                code = (code << 8) | inStream.read();
                range <<= 8;
            }
            return 1;
        }
    }
    
}
