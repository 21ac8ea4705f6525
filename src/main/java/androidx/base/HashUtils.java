/*
 * Hashes text to a 32-digit lower-case MD5 hex string.
 */
package androidx.base;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {

    /** The MD5 of s as 32 lower-case hex digits. */
    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            // Hashed as UTF-8, so the same string gives the same hash on any device.
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                // b & 0xff maps the signed byte to 0–255, so -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this should not occur.
            throw new IllegalStateException(e);
        }
    }
}
