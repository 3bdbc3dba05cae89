/*
 * Hashes text as UTF-8 bytes with MD5 and returns 32 hex characters.
 */
package com.fennotix.uiwidgetutillib.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes of text.
 */
public class HashUtils {

    /** The MD5 of the text, as lower-case hex. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 prints a negative byte such as -1 as ff, and %02x pads a value
                // of 10 to 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this checked case is wrapped unchecked.
            throw new IllegalStateException(e);
        }
    }
}
