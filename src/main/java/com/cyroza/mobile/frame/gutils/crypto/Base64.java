package com.cyroza.mobile.frame.gutils.crypto;

/**
 * Standard Base64 (RFC 4648 alphabet, with padding) on top of {@link android.util.Base64}.
 */
public class Base64 {

    /**
     * Encodes to Base64 text bytes (ASCII), on one line without line breaks.
     */
    public static byte[] encode(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }

    /**
     * Decodes Base64 text; line breaks are ignored and "" gives an empty array.
     *
     * @throws IllegalArgumentException when the text is not valid Base64
     */
    public static byte[] decode(String data) {
        // The decode flags differ from encode's without effect: whitespace is skipped either way,
        // so encode's output always decodes.
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
