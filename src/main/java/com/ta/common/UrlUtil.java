/*
 * Hashes the URL's UTF-8 bytes with MD5 and writes the 16 bytes as 32 lowercase hex characters,
 * then appends the suffix. The same URL always maps to the same key, so the key can name a cache
 * file.
 */
package com.ta.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a URL into the key and file name its cached copy is stored under: the MD5 of the URL in
 * hex, plus a suffix where one is given.
 */
public class UrlUtil {

    public static String toKey(String url, String suffix) {
        try {
            // String.valueOf makes a null URL hash the text "null" instead of throwing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes("UTF-8"));
            StringBuilder key = new StringBuilder();
            for (byte b : digest) {
                // The mask keeps negative bytes to two digits: byte -1 prints as ff, not as a
                // sign-extended value.
                key.append(String.format("%02x", b & 0xff));
            }
            // A null suffix is appended as the text "null"; getFileName passes "" to add nothing.
            return key.append(suffix).toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Java platforms must provide both MD5 and UTF-8, so reaching this line means the
            // runtime itself is broken.
            throw new IllegalStateException(e);
        }
    }

    public static String getFileName(String url) {
        return toKey(url, "");
    }

    public static String getFileNameWithSuffix(String url, String suffix) {
        return toKey(url, suffix);
    }

    /**
     * True for a non-empty string of digits, such as a resource id.
     */
    public static boolean isNumeric(String value) {
        // matches tests the whole string, so "" and "12a" are false and "0042" is true.
        return value != null && value.matches("\\d+");
    }
}
