package com.cyroza.mobile.frame.gutils;

public class StringUtils {

    /**
     * True when the text is neither null nor empty.
     */
    public static boolean isNotEmpty(CharSequence text) {
        // Whitespace counts as content: " " is not empty.
        return text != null && text.length() > 0;
    }
}
