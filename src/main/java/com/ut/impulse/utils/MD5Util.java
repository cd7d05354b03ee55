/*
 * Hashes the UTF-8 bytes of the text with MD5 and writes each byte as two hex digits, high half
 * first; Character.forDigit gives lowercase letters. A null text throws NullPointerException.
 */
package com.ut.impulse.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密: the password is sent to the server as the MD5 of its UTF-8 bytes, 32 lowercase hex digits.
 */
public class MD5Util {

    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking after the shift drops the sign bits, so the byte -1 (0xFF) becomes "ff".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // every Java platform ships MD5
            throw new IllegalStateException(e);
        }
    }
}
