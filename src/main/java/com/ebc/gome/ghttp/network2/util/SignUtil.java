package com.ebc.gome.ghttp.network2.util;

import android.content.Context;

import com.cyroza.mobile.frame.gsecret.HexUtils;
import com.ebc.gome.ghttp.util.JsonUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Checks the signature the merchant's server puts on the data it hands the cashier. The signature
 * is SHA-256 (hex) over the other top-level fields with a non-empty value, sorted by name and
 * joined as "name=value&...", followed by "&key=" and the cashier key. The key is the setting
 * "dabanjia.cashierKey", shared with the server; without it nothing verifies.
 */
public class SignUtil {

    public static final String KEY_SETTING = "dabanjia.cashierKey";
    public static final String FIELD_SIGNATURE = "signature";

    /**
     * @param data JSON object text carrying the field "signature"
     * @param type what was signed; 0 is the merchant's order data, the only kind there is
     */
    public static boolean verifySign(String data, Context context, int type) {
        // Nested objects and arrays enter the signed text as their JSON.
        Map<String, String> fields = JsonUtils.jsonToMaps(data);
        // Read from the system properties on every call, so a value set later takes effect at
        // once.
        String key = System.getProperty(KEY_SETTING);
        if (fields == null || fields.get(FIELD_SIGNATURE) == null || key == null || key.isEmpty()) {
            return false;
        }
        // Compares every byte whatever the first mismatch, so the time taken does not show how
        // much matched. Only the received signature is lowercased, so the two match only when
        // HexUtils yields lower-case hex too.
        return MessageDigest.isEqual(sign(fields, key).getBytes(StandardCharsets.UTF_8),
                fields.get(FIELD_SIGNATURE).toLowerCase().getBytes(StandardCharsets.UTF_8));
    }

    private static String sign(Map<String, String> fields, String key) {
        StringBuilder text = new StringBuilder();
        // TreeMap sorts names by String.compareTo, by UTF-16 code unit, so "B" comes before "a".
        for (Map.Entry<String, String> field : new TreeMap<>(fields).entrySet()) {
            // Example: {"amt":"5","memo":"","signature":"x"} signs "amt=5&key=" followed by the
            // key.
            if (!FIELD_SIGNATURE.equals(field.getKey()) && field.getValue() != null && !field.getValue().isEmpty()) {
                text.append(field.getKey()).append('=').append(field.getValue()).append('&');
            }
        }
        text.append("key=").append(key);
        try {
            return HexUtils.toHex(MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
