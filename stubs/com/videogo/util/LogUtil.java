package com.videogo.util;

import android.util.Log;

/**
 * Stand-in for the EZVIZ SDK's log helper (EZVIZ is not served).
 */
public class LogUtil {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
