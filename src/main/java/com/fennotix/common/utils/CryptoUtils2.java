/*
 * Passes its arguments to CryptoUtils.encrypt in reverse order, taking the text first.
 */
package com.fennotix.common.utils;

/**
 * The same encryption as {@link CryptoUtils}, with the text first.
 */
public class CryptoUtils2 {

    public static String encrypt(String value, String key) {
        return CryptoUtils.encrypt(key, value);
    }
}
