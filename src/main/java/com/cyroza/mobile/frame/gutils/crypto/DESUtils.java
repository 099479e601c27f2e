package com.cyroza.mobile.frame.gutils.crypto;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/ECB/PKCS5Padding; the key is the first 8 UTF-8 bytes of the key text (zero-padded when
 * shorter); the cipher text travels as Base64 and the plain text as UTF-8.
 */
public class DESUtils {

    private static final String ALGORITHM = "DES";
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    public static String encryptDES(String data, String key) throws Exception {
        // A new Cipher per call, since Cipher instances are stateful and not for sharing across
        // threads.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // Base64 output is pure ASCII, so this decoding loses nothing.
        return new String(Base64.encode(encrypted), StandardCharsets.US_ASCII);
    }

    public static String decryptDES(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
        // A wrong key or altered text mostly surfaces as BadPaddingException, thrown to the
        // caller.
        byte[] decrypted = cipher.doFinal(Base64.decode(data));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec keySpec(String key) {
        // Key texts with the same first 8 bytes act as one key: "abcdefgh1" and "abcdefgh2" match.
        byte[] keyBytes = new byte[8];
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(raw, 0, keyBytes, 0, Math.min(raw.length, keyBytes.length));
        return new SecretKeySpec(keyBytes, ALGORITHM);
    }
}
