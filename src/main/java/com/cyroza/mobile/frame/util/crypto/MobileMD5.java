package com.cyroza.mobile.frame.util.crypto;

import com.cyroza.mobile.frame.gsecret.HexUtils;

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
            // An unknown charset name falls back silently, so the hash then depends on the device
            // default. A null charset throws NullPointerException.
            bytes = text.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            bytes = text.getBytes();
        }
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(bytes);
            return HexUtils.toHex(hash);
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime is required to provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
