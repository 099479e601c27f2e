/*
 * AES helpers using the AES/ECB/PKCS5Padding transform, with the key string's default-charset
 * bytes used directly as the key. Those bytes must be 16, 24 or 32 long or Cipher.init throws. The
 * string wrappers encode cipher bytes as ISO-8859-1 text, Base64 or hex, and the matching decrypt
 * methods reverse each form. Each wrapper returns "" on empty input. All but decryptFromHex also
 * return "" on any exception.
 */
package com.cyroza.mobile.frame.gsecret;

import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    private static final String KEY_AES_SPEC = "AES/ECB/PKCS5Padding";
    private static final String ALGORITHM = "AES";

    /**
     * ISO-8859-1 maps every byte to exactly one char, so decrypt can get back the same bytes with
     * getBytes("ISO-8859-1"). Use these two as a pair.
     */
    public static String encrypt(final String content, final String key) {
        try {
            if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
                return "";
            }
            byte[] result = encrypt(content.getBytes(), key.getBytes());
            return new String(result, "ISO-8859-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String encryptToBase64(final String content, final String key) {
        try {
            if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
                return "";
            }
            byte[] result = encrypt(content.getBytes(), key.getBytes());
            return Base64Util.encodeMessage(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String encryptToHex(final String content, final String key) {
        try {
            if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
                return "";
            }
            byte[] result = encrypt(content.getBytes(), key.getBytes());
            return HexUtils.toHex(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Plain text is rebuilt with the default charset, matching content.getBytes() in encrypt on
     * the same platform.
     */
    public static String decrypt(final String content, final String key) {
        try {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(content)) {
                return "";
            }
            byte[] result = decrypt(content.getBytes("ISO-8859-1"), key.getBytes());
            return new String(result);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Checks only content. A null key throws inside the try and comes back as "".
     */
    public static String decryptFromBase64(final String content, final String key) {
        try {
            if (TextUtils.isEmpty(content)) {
                return "";
            }
            byte[] contentBytess = Base64Util.decodeMessage(content);
            if (contentBytess == null || contentBytess.length == 0) {
                return "";
            }
            byte[] result = decrypt(contentBytess, key.getBytes());
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Declares Exception instead of catching it, so a wrong or null key or bad padding reaches the
     * caller rather than turning into "".
     */
    public static String decryptFromHex(final String content, final String key) throws Exception {

        if (TextUtils.isEmpty(content)) {
            return "";
        }
        byte[] contentBytess = HexUtils.toByte(content);
        if (contentBytess == null || contentBytess.length == 0) {
            return "";
        }

        byte[] result = decrypt(contentBytess, key.getBytes());
        return new String(result);
    }

    /**
     * PKCS5 padding adds 1 to 16 bytes. For example, 5 input bytes give 16 output bytes and 16
     * give 32. Each call gets its own Cipher, so concurrent calls share no cipher state.
     */
    public static byte[] encrypt(byte[] content, byte[] keyBytes) throws Exception {


        SecretKeySpec sKeySpec = new SecretKeySpec(keyBytes, ALGORITHM);
        Cipher cipher = Cipher.getInstance(KEY_AES_SPEC);
        cipher.init(Cipher.ENCRYPT_MODE, sKeySpec);
        byte[] result = cipher.doFinal(content);
        return result;
    }


    /**
     * doFinal throws when content is not a whole number of 16-byte blocks, and usually also when
     * it was encrypted with another key.
     */
    public static byte[] decrypt(byte[] content, byte[] keyBytes) throws Exception {
        SecretKeySpec sKeySpec = new SecretKeySpec(keyBytes, ALGORITHM);
        Cipher cipher = Cipher.getInstance(KEY_AES_SPEC);
        cipher.init(Cipher.DECRYPT_MODE, sKeySpec);
        byte[] result = cipher.doFinal(content);
        return result;
    }

    private static Cipher getCipher(byte[] content, int model) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(KEY_AES_SPEC);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        try {
            cipher.init(model, getSecretKeySpec(content));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        return cipher;
    }

    private static SecretKeySpec getSecretKeySpec(byte[] content) {
        return new SecretKeySpec(content, ALGORITHM);
    }

}
