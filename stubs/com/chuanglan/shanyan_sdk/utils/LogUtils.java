/*
 * Stand-in for the ShanYan one-key login SDK's logger (an internal of com.chuanglan.shanyan_sdk,
 * which no registry here serves); only the members called are here.
 */
package com.chuanglan.shanyan_sdk.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void logProcess(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void logError(String tag, Object... parts) {
        Object last = parts.length == 0 ? null : parts[parts.length - 1];
        Log.e(tag, join(parts), last instanceof Throwable ? (Throwable) last : null);
    }

    private static String join(Object[] parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            text.append(part).append(' ');
        }
        return text.toString().trim();
    }
}
