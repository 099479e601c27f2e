package com.cyroza.mobile.frame.util.crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MobileMD5 {

    /**
     * MD5 of the text's bytes in the given charset (the platform default when that charset is
     * unknown), as 32 lower-case hex digits.
     */
    public static String encrypt(String text, String charset) {
        byte[] bytes;
        try {
            bytes = text.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            bytes = text.getBytes();
        }
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime is required to provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
