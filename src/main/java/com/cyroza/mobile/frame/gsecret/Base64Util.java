package com.cyroza.mobile.frame.gsecret;

import android.util.Base64;

public class Base64Util {
    /**
     * NO_WRAP: the whole text on one line, with no trailing newline.
     */
    public static String encodeMessage(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decodeMessage(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
