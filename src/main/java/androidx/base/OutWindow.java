package androidx.base;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The decoder's ring buffer: bytes from streamPos to pos are not yet written to stream.
 */
public class OutWindow {
    public byte[] buffer;
    public int pos;
    public int streamPos;
    public int windowSize;
    public OutputStream stream;

    public void flush() throws IOException {
        int size = pos - streamPos;
        if (size == 0) {
            return;
        }
        stream.write(buffer, streamPos, size);
        // a full window wraps, so the next byte goes to the start of the ring
        if (pos >= windowSize) {
            pos = 0;
        }
        streamPos = pos;
    }
}
