package com.cyroza.mobile.frame.gutils.crypto;

import com.cyroza.mobile.frame.gsecret.HexUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    /**
     * SHA-1 of the UTF-8 bytes of the text, as 40 lower-case hex digits.
     */
    public static String sha1(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // A fixed UTF-8 keeps the hash independent of the device's default charset, so
            // non-ASCII text hashes alike everywhere.
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            return HexUtils.toHex(hash);
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime is required to provide SHA-1.
            throw new IllegalStateException(e);
        }
    }
}
