package com.cyroza.ecmall.core.util;

import android.text.TextUtils;
import android.util.Log;

import com.cyroza.ecmall.core.app.AppConfig;

/**
 * 日志输出类.
 */
public class BDebug {

    /**
     * Send a {@link android.util.Log#DEBUG} log message.
     *
     * @param tag The tag of the message to describe the message source.
     * @param msg The message to receive.
     */
    public static void d(String tag, String msg) {
        if (AppConfig.DEBUG && !TextUtils.isEmpty(msg)) {
            Log.d(tag, msg);
        }

    }

    /**
     * Send an {@link android.util.Log#ERROR} log message.
     *
     * @param tag The tag of the message to describe the message source.
     * @param msg The message to receive.
     */
    public static void e(String tag, String msg) {
        if (AppConfig.DEBUG && !TextUtils.isEmpty(msg)) {
            Log.e(tag, msg);
        }
    }

    /**
     * Send an {@link android.util.Log#INFO} log message.
     *
     * @param tag The tag of the message to describe the message source.
     * @param msg The message to receive.
     */
    public static void i(String tag, String msg) {
        if (AppConfig.DEBUG && !TextUtils.isEmpty(msg)) {

            Log.i(tag, msg);
        }

    }

    /**
     * Print a message to standard output.
     *
     * @param msg The message to receive.
     */
    public static void log(String msg) {
        if (AppConfig.DEBUG && !TextUtils.isEmpty(msg)) {
            System.out.println(msg);
        }
    }

    /**
     * Send a {@link android.util.Log#VERBOSE} log message.
     *
     * @param tag The tag of the message to describe the message source.
     * @param msg The message to receive.
     */
    public static void v(String tag, String msg) {
        if (AppConfig.DEBUG && !TextUtils.isEmpty(msg)) {
            Log.v(tag, msg);
        }

    }

    /**
     * Send an {@link android.util.Log#WARN} log message.
     *
     * @param tag The tag of the message to describe the message source.
     * @param msg The message to receive.
     */
    public static void w(String tag, String msg) {
        if (AppConfig.DEBUG && !TextUtils.isEmpty(msg)) {

            Log.w(tag, msg);
        }

    }

    /**
     * What a Terrible Failure：打印异常内容
     *
     * @param e 异常对象
     */
    public static void wtf(Exception e) {
        // Only the exception message is logged, not the stack trace; a null message prints as
        // "null".
        if (AppConfig.DEBUG && e != null) {
            Log.e("Gerror", "error message=" + e.getMessage());

        }
    }
}
