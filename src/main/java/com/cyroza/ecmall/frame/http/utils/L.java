/*
 * Thin wrappers over android.util.Log, plus one over System.out, that drop empty or null messages
 * and print only while DEBUG is true.
 */
package com.cyroza.ecmall.frame.http.utils;

import android.text.TextUtils;
import android.util.Log;

public class L {

    /**
     * A compile-time constant: while it is true every non-empty message is written, and setting it
     * to false silences every method here.
     */
    public static final boolean DEBUG = true;

    public static void v(String tag, String message) {
        if (!TextUtils.isEmpty(message) && DEBUG) {
            Log.v(tag, message);
        }
    }

    public static void d(String tag, String message) {
        if (!TextUtils.isEmpty(message) && DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (!TextUtils.isEmpty(message) && DEBUG) {
            Log.i(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (!TextUtils.isEmpty(message) && DEBUG) {
            Log.w(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (!TextUtils.isEmpty(message) && DEBUG) {
            Log.e(tag, message);
        }
    }

    public static void log(String message) {
        if (!TextUtils.isEmpty(message) && DEBUG) {
            System.out.println(message);
        }
    }
}
