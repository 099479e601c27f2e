/*
 * Stand-in for Apache Cordova's LOG, in the modified Cordova the web pages (com.cyroza.mcp.wap)
 * are written against, which no registry serves. Only the members the app calls: they write to
 * android.util.Log.
 */
package org.apache.cordova;

import android.util.Log;

public class LOG {

    /**
     * Every level is written, unlike Cordova's LOG, which drops messages below its set log level.
     */
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
