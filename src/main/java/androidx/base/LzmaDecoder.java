/*
 * Decodes a raw LZMA stream. setDecoderProperties must run first, so that the five-byte header can
 * size the literal tables, the length coders and the output window. decode then primes the
 * RangeDecoder and loops, using adaptive bit probabilities to choose between a literal, a new
 * match and a repeated match. Output bytes go into the OutWindow ring buffer, which is flushed
 * whenever it fills. A twelve-value state and four recent distances carry context from each symbol
 * to the next.
 */
package androidx.base;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LzmaDecoder {

    /**
     * This stays 0 until setDecoderProperties sets it, so before then every position uses posState
     * 0.
     */
    public int posMask;

    public OutWindow outWindow = new OutWindow();
    
    public RangeDecoder rangeDecoder = new RangeDecoder();

    /**
     * The index is (state << 4) + posState, so 12 states times 16 position states gives 192
     * entries; isRep0Long uses the same layout.
     */
    public short[] isMatch = new short[192];
    
    /**
     * The four repeat-choice arrays are indexed by state alone, with one entry for each of the 12
     * states.
     */
    public short[] isRep = new short[12];
    
    public short[] isRepG0 = new short[12];
    
    public short[] isRepG1 = new short[12];
    
    public short[] isRepG2 = new short[12];
    
    public short[] isRep0Long = new short[192];

    /**
     * There is one 6-bit slot tree per length class, chosen by min(len - 2, 3), so short matches
     * keep their own distance statistics.
     */
    public BitTreeDecoder[] posSlotDecoders = new BitTreeDecoder[4];
    
    /**
     * These are the shared models for the reverse bit trees of slots 4 to 13; each slot's tree
     * starts at its base distance minus the slot minus one.
     */
    public short[] posDecoders = new short[114];
    
    /**
     * This decodes the lowest four distance bits, in reverse order, for slots 14 and above.
     */
    public BitTreeDecoder alignDecoder = new BitTreeDecoder(4);
    
    public LenDecoder lenDecoder = new LenDecoder();
    
    /**
     * Repeat matches keep length statistics separate from those of new matches.
     */
    public LenDecoder repLenDecoder = new LenDecoder();

    public LiteralCoder literalDecoder = new LiteralCoder();
    
    /**
     * -1 means no properties have been applied yet; setDecoderProperties compares against this to
     * decide whether to rebuild the window.
     */
    public int dictSize = -1;
    /**
     * The value is at least 1, and decode rejects any stored distance that reaches it.
     */
    public int dictBufferSize = -1;

    public LzmaDecoder() {
        for (int i = 0; i < 4; i++) {
            posSlotDecoders[i] = new BitTreeDecoder(6);
        }
    }
    
    /**
     * A negative outSize means the length is unknown, and decoding then runs until the end marker.
     * Every model is reset here, but literalDecoders and the window buffer are created only by
     * setDecoderProperties.
     */
    public boolean decode(InputStream inStream, OutputStream outStream, long outSize) throws IOException
    {
        rangeDecoder.inStream = inStream;
        outWindow.flush();
        outWindow.stream = null;
        outWindow.stream = outStream;
        outWindow.streamPos = 0;
        outWindow.pos = 0;

        RangeDecoder.initProbs(isMatch);
        RangeDecoder.initProbs(isRep0Long);
        RangeDecoder.initProbs(isRep);
        RangeDecoder.initProbs(isRepG0);
        RangeDecoder.initProbs(isRepG1);
        RangeDecoder.initProbs(isRepG2);
        RangeDecoder.initProbs(posDecoders);
        // This matches the count allocated by setDecoderProperties; with lc=3 and lp=0 that is 1
        // << 3 = 8 tables.
        int numLiteralDecoders = 1 << (literalDecoder.literalContextBits + literalDecoder.literalPosBits);
        for (int i = 0; i < numLiteralDecoders; i++) {
            RangeDecoder.initProbs(literalDecoder.literalDecoders[i].probs);
        }
        for (int i = 0; i < 4; i++) {
            RangeDecoder.initProbs(posSlotDecoders[i].probs);
        }
        lenDecoder.init();
        repLenDecoder.init();
        RangeDecoder.initProbs(alignDecoder.probs);

        // prime the range decoder with the first five bytes of the stream
        rangeDecoder.code = 0;
        // range starts at 0xFFFFFFFF; shifting five bytes into the 32-bit code pushes the first of
        // them out entirely.
        rangeDecoder.range = -1;
        for (int i = 0; i < 5; i++) {
            rangeDecoder.code = (rangeDecoder.code << 8) | rangeDecoder.inStream.read();
        }

        // state 0 to 6 means the last symbol was a literal, and 7 to 11 means it was a match or
        // repeat. The state selects the probability in every state-indexed model.
        int state = 0;
        // Stored distances are one less than the real distance, so rep0 = 0 copies the byte just
        // written.
        int rep0 = 0, rep1 = 0, rep2 = 0, rep3 = 0;
        int len = 0;

        byte prevByte = 0;
        int symbol;

        long nowPos64 = 0;
        while (outSize < 0 || nowPos64 < outSize)
        {
            {
                {
                    int posState = ((int)nowPos64) & posMask;
                    {
                        if (rangeDecoder.decodeBit(isMatch, (state << 4) + posState) == 0)
                        {
                            // The table is chosen from the low lp bits of the position and the top
                            // lc bits of the previous byte. With lc=3, lp=0 and prevByte 0xE1, the
                            // index is 0xE1 >>> 5 = 7.
                            LiteralCoder.LiteralDecoder
                                decoder = literalDecoder.literalDecoders[((((int)nowPos64) & literalDecoder.literalPosMask) << literalDecoder.literalContextBits)
                                + ((prevByte & 0xFF) >>> (8 - literalDecoder.literalContextBits))];
                            // After a match, the byte at distance rep0 predicts the literal. Its
                            // bits steer decoding into the upper two 256-entry sections of probs
                            // until a decoded bit differs.
                            if (!(state < 7))
                            {
                                int matchPos = outWindow.pos - rep0 - 1;
                                if (matchPos < 0)
                                    matchPos += outWindow.windowSize;
                                byte matchByte = outWindow.buffer[matchPos];
                                symbol = 1;
                                while (true)
                                {
                                    int matchBit = (matchByte >>> 7) & 1;
                                    matchByte <<= 1;
                                    int bit = rangeDecoder.decodeBit(decoder.probs, ((1 + matchBit) <<8) + symbol);
                                    symbol = (symbol << 1) | bit;
                                    // Once the prediction fails, the remaining bits are decoded
                                    // with the plain tree, ignoring the match byte.
                                    if (matchBit != bit)
                                    {
                                        while (symbol < 0x100)
                                            symbol = (symbol << 1) | rangeDecoder.decodeBit(decoder.probs, symbol);
                                        break;
                                    }
                                    if (symbol >= 0x100)
                                        break;
                                }
                            }
                            else
                            {
                                // symbol starts at 1 and gains one bit per step, so after eight
                                // bits it lies in 0x100..0x1FF; the cast to byte then drops the
                                // leading 1.
                                symbol = 1;
                                while (symbol < 0x100) {
                                    symbol = (symbol << 1) | rangeDecoder.decodeBit(decoder.probs, symbol);
                                }
                            }
                            prevByte = (byte)symbol;
                            outWindow.buffer[outWindow.pos++] = prevByte;
                            if (outWindow.pos >= outWindow.windowSize)
                                outWindow.flush();
                            // This moves the state back toward the literal range: 0 to 3 become 0,
                            // 4 to 9 drop by 3, and 10 and 11 drop by 6, so 7 becomes 4.
                            if (state < 4)
                                state = 0;
                            else if (state < 10)
                                state -= 3;
                            else
                                state -= 6;
                            nowPos64++;
                        }
                        else
                        {
                            // When isRep is set, the distance is one of the four recent ones
                            // rather than a newly coded one.
                            if (rangeDecoder.decodeBit(isRep, state) == 1)
                            {
                                len = 0;
                                if (rangeDecoder.decodeBit(isRepG0, state) == 0)
                                {
                                    // A zero here means a short repeat: exactly one byte copied
                                    // from rep0, with no length decoded.
                                    if (rangeDecoder.decodeBit(isRep0Long, (state << 4) + posState) == 0)
                                    {
                                        state = state < 7 ? 9 : 11;
                                        len = 1;
                                    }
                                }
                                else
                                {
                                    // The chosen older distance moves to rep0, and the distances
                                    // in front of it shift down one place, while those behind it
                                    // stay put.
                                    int distance;
                                    if (rangeDecoder.decodeBit(isRepG1, state) == 0) {
                                        distance = rep1;
                                    } else {
                                        if (rangeDecoder.decodeBit(isRepG2, state) == 0)
                                            distance = rep2;
                                        else
                                        {
                                            distance = rep3;
                                            rep3 = rep2;
                                        }
                                        rep2 = rep1;
                                    }
                                    rep1 = rep0;
                                    rep0 = distance;
                                }
                                // If len is still 0, this is a long repeat, and its length comes
                                // from the repeat length coder.
                                if (len == 0)
                                {
                                    len = repLenDecoder.decode(rangeDecoder, posState) + 2;
                                    state = state < 7 ? 8 : 11;
                                }
                            }
                            else
                            {
                                // A new match pushes every recent distance down one place,
                                // dropping the old rep3, before rep0 is replaced.
                                rep3 = rep2;
                                rep2 = rep1;
                                rep1 = rep0;
                                // Lengths decode to 0..271, so matches span 2 to 273 bytes.
                                len = 2 + lenDecoder.decode(rangeDecoder, posState);
                                state = state < 7 ? 7 : 10;
                                int lenToPosState = len - 2;
                                if (lenToPosState >= 4)
                                    lenToPosState = 3;
                                int posSlot = posSlotDecoders[lenToPosState].decode(rangeDecoder);
                                if (posSlot >= 4)
                                {
                                    // Slots 4 and above encode a range with a leading 1, then the
                                    // slot's low bit, then numDirectBits more bits. Slot 9 gives
                                    // base (2 | 1) << 3 = 24 plus three bits, which covers 24 to
                                    // 31.
                                    int numDirectBits = (posSlot >> 1) - 1;
                                    rep0 = ((2 | (posSlot & 1)) << numDirectBits);
                                    if (posSlot < 14)
                                    {
                                        // reverse bit-tree decoding over the position models
                                        int startIndex = rep0 - posSlot - 1;
                                        int m = 1;
                                        int reverseSymbol = 0;
                                        // For slot 9 the tree starts at 24 - 9 - 1 = 14, and since
                                        // m begins at 1, the first index read is 15.
                                        for (int i = 0; i < numDirectBits; i++) {
                                            int bit = rangeDecoder.decodeBit(posDecoders, startIndex + m);
                                            m = (m << 1) + bit;
                                            reverseSymbol |= bit << i;
                                        }
                                        rep0 += reverseSymbol;
                                    }
                                    else
                                    {
                                        // direct bits decoded without probability models
                                        int directBits = 0;
                                        for (int i = numDirectBits - 4; i != 0; i--) {
                                            rangeDecoder.range >>>= 1;
                                            // t is 1 when code is below the halved range, which
                                            // gives bit 0; otherwise range is taken from code and
                                            // the bit is 1. No probability is adapted.
                                            int t = (rangeDecoder.code - rangeDecoder.range) >>> 31;
                                            rangeDecoder.code -= rangeDecoder.range & (t - 1);
                                            directBits = (directBits << 1) | (1 - t);
                                            // This is the same normalization as in decodeBit: a
                                            // byte is shifted in whenever the top eight bits of
                                            // range are zero.
                                            if ((rangeDecoder.range & ~0xffffff) == 0) {
                                                rangeDecoder.code = (rangeDecoder.code << 8) | rangeDecoder.inStream.read();
                                                rangeDecoder.range <<= 8;
                                            }
                                        }
                                        // The direct bits sit above the four align bits, which are
                                        // then added in reverse order.
                                        rep0 += (directBits << 4);
                                        int m = 1;
                                        int alignSymbol = 0;
                                        for (int i = 0; i < alignDecoder.numBitLevels; i++) {
                                            int bit = rangeDecoder.decodeBit(alignDecoder.probs, m);
                                            m = (m << 1) + bit;
                                            alignSymbol |= bit << i;
                                        }
                                        rep0 += alignSymbol;
                                        if (rep0 < 0)
                                        {
                                            // -1 is the end marker, anything else is corrupt
                                            if (rep0 == -1)
                                                break;
                                            return false;
                                        }
                                    }
                                }
                                else
                                    rep0 = posSlot;
                            }
                            // This rejects any distance that reaches back before the first output
                            // byte or outside the dictionary. At position 0 every match fails,
                            // since rep0 >= 0.
                            if (rep0 >= nowPos64 || rep0 >= dictBufferSize)
                            {
                                return false;
                            }
                            // The source position wraps modulo windowSize because the window is a
                            // ring.
                            int copyPos = outWindow.pos - rep0 - 1;
                            if (copyPos < 0)
                                copyPos += outWindow.windowSize;
                            // Bytes are copied one at a time, so the source may overlap the
                            // output; rep0 = 0 with len 5 repeats the last byte five times.
                            for (int remaining = len; remaining != 0; remaining--) {
                                if (copyPos >= outWindow.windowSize)
                                    copyPos = 0;
                                outWindow.buffer[outWindow.pos++] = outWindow.buffer[copyPos++];
                                if (outWindow.pos >= outWindow.windowSize)
                                    outWindow.flush();
                            }
                            
                            nowPos64 += len;
                            // The next literal needs the previous byte, which is the last one
                            // copied, read with the same wrap-around.
                            int lastPos = outWindow.pos - 1;
                            if (lastPos < 0)
                                lastPos += outWindow.windowSize;
                            prevByte = outWindow.buffer[lastPos];
                        }
                    }
                }
            }
        }
        
        // The window is flushed and both streams are detached, so the instance keeps no reference
        // to them after returning.
        outWindow.flush();
        outWindow.flush();
        outWindow.stream = null;
        rangeDecoder.inStream = null;
        
        return true;
    }

    /**
     * This reads a byte that packs lc, lp and pb, then a little-endian 32-bit dictionary size. It
     * returns false for fewer than five bytes, for pb above 4 or for a negative size; lc and lp
     * are remainders and cannot exceed their limits.
     */
    public boolean setDecoderProperties(byte [] properties)
    {
        if (properties.length < 5) {
            return false;
        }
        // The byte equals (pb * 5 + lp) * 9 + lc, so 0x5D = 93 gives lc = 3, lp = 0 and pb = 2.
        int val = properties[0] & 0xFF;
        int lc = val % 9;
        int remainder = val / 9;
        int lp = remainder % 5;
        int pb = remainder / 5;
        int dictionarySize = 0;
        // If the top byte is 0x80 or more, the int turns negative and the size is rejected further
        // down.
        for (int i = 0; i < 4; i++) {
            dictionarySize += ((int)(properties[1 + i]) & 0xFF) << (i * 8);
        }
        
        if (lc > 8 || lp > 4 || pb > 4) {
            return false;
        }
        
        // The tables are rebuilt only when lc or lp change, because their count is 1 << (lc + lp);
        // otherwise the arrays are reused and reset in decode.
        if (literalDecoder.literalDecoders == null || literalDecoder.literalContextBits != lc || literalDecoder.literalPosBits != lp) {
            literalDecoder.literalPosBits = lp;
            literalDecoder.literalPosMask = (1 << lp) - 1;
            literalDecoder.literalContextBits = lc;
            int literalCoderSize = 1 << (literalDecoder.literalContextBits + literalDecoder.literalPosBits);
            literalDecoder.literalDecoders = new LiteralCoder.LiteralDecoder[literalCoderSize];
            for (int i = 0; i < literalCoderSize; i++) {
                literalDecoder.literalDecoders[i] = literalDecoder.new LiteralDecoder();
            }
        }
        
        // Keeping pb at most 4 keeps numPosStates within the 16 low and mid coders that each
        // LenDecoder holds.
        int numPosStates = 1 << pb;
        lenDecoder.setNumPosStates(numPosStates);
        repLenDecoder.setNumPosStates(numPosStates);
        
        posMask = (1 << pb) - 1;
        
        // The buffer and positions are reset only when the dictionary size changes; an unchanged
        // size leaves them as they are.
        if (dictionarySize >= 0) {
        /* if the dictionary size changes, the window buffer is recreated */
            if (this.dictSize != dictionarySize) {
                this.dictSize = dictionarySize;
                this.dictBufferSize = Math.max(this.dictSize, 1);
                // The window is at least 4096 bytes even for tiny dictionaries, while decode
                // checks distances against dictBufferSize.
                int windowSize = Math.max(this.dictBufferSize, 4096);
                if (outWindow.buffer == null || outWindow.windowSize != windowSize) {
                    outWindow.buffer = new byte[windowSize];
                }
                outWindow.windowSize = windowSize;
                outWindow.pos = 0;
                outWindow.streamPos = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * Holds the 1 << (lc + lp) literal tables together with the parameters that choose among them.
     */
    public class LiteralCoder {
        public LiteralDecoder[] literalDecoders;
        public int literalContextBits;
        public int literalPosBits;
        public int literalPosMask;

        public class LiteralDecoder {
            /**
             * The 0x300 entries form three 256-entry sections: the plain tree, then the trees used
             * when the match byte's bit is 0 or 1.
             */
            public short[] probs = new short[0x300];
        }
    }

    /**
     * This is a three-tier length coder. choice[0] selects 0..7 from a per-posState 3-bit tree,
     * choice[1] selects 8..15 from another such tree, and otherwise a shared 8-bit tree gives
     * 16..271.
     */
    public class LenDecoder {
        public short[] choice = new short[2];
        public BitTreeDecoder[] lowCoders = new BitTreeDecoder[16];
        public BitTreeDecoder[] midCoders = new BitTreeDecoder[16];
        public BitTreeDecoder highCoder = new BitTreeDecoder(8);
        public int numPosStates = 0;
        
        /**
         * This only grows: existing coders are kept, and numPosStates records the largest count
         * requested, so init resets all of them.
         */
        public void setNumPosStates(int numPosStates) {
            for (; this.numPosStates < numPosStates; this.numPosStates++) {
                this.lowCoders[this.numPosStates] = new BitTreeDecoder(3);
                this.midCoders[this.numPosStates] = new BitTreeDecoder(3);
            }
        }
        
        public int decode(RangeDecoder rangeDecoder, int posState) throws IOException {
            if (rangeDecoder.decodeBit(choice, 0) == 0) {
                return lowCoders[posState].decode(rangeDecoder);
            }
            int symbol;
            if (rangeDecoder.decodeBit(choice, 1) == 0) {
                symbol = 8 + midCoders[posState].decode(rangeDecoder);
            }
            else {
                symbol = 16 + highCoder.decode(rangeDecoder);
            }
            return symbol;
        }
        
        public void init() {
            RangeDecoder.initProbs(choice);

            for (int i = 0; i < numPosStates; i++) {
                RangeDecoder.initProbs(lowCoders[i].probs);
                RangeDecoder.initProbs(midCoders[i].probs);
            }
            RangeDecoder.initProbs(highCoder.probs);
        }
    }

}
