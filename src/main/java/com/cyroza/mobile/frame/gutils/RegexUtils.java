package com.cyroza.mobile.frame.gutils;

import java.util.regex.Pattern;

public class RegexUtils {

    /** Mainland China mobile number: 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
