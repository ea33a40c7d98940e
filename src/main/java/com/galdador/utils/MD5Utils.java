/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as hex, in lower or upper
 * case. A null input ends as IllegalStateException.
 */
package com.galdador.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** MD5 of a string's UTF-8 bytes as 32 hex characters. */
public class MD5Utils {

    /** Lowercase hex. */
    public static String md5Encode(String s) {
        return hex(s, "%02x");
    }

    /** Uppercase hex. */
    public static String md5EncodeOth(String s) {
        return hex(s, "%02X");
    }

    private static String hex(String s, String format) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x prints a negative byte as unsigned, so (byte)-1 gives "ff" and every byte
                // gives exactly two characters.
                sb.append(String.format(format, b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
