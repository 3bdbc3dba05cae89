/*
 * Cuts a SHA-256 digest to 16 bytes to get an AES-128 key and encrypts in ECB mode with PKCS5
 * padding. The same key and text therefore always give the same output.
 */
package com.fennotix.common.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the passwords the app sends: AES of the text under a key made from the given key string
 * (its SHA-256, first 16 bytes), as Base64.
 */
public class CryptoUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encrypt(String key, String value) {
        try {
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF8)), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            // Padding fills to the next multiple of 16 bytes. For example, a 6-byte text becomes
            // 16 bytes, which NO_WRAP encodes as 24 characters on one line.
            return Base64.encodeToString(cipher.doFinal(value.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure, including a null key or value, comes back as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
