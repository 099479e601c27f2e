package com.ebc.gome.ghttp.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.cyroza.ecmall.frame.http.utils.GHttpUtils;

import java.net.URLDecoder;
import java.util.List;

/**
 * Small helpers of the request library: checks, connectivity, log lines and toasts.
 */
public class MethodUtils {

    private static final String TAG = "ghttp";

    public static boolean isEmpty(String text) {
        // Text of only whitespace is not empty.
        return text == null || text.length() == 0;
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListNoEmpty(List list) {
        return !isListEmpty(list);
    }

    public static boolean isNetworkConnect(Context context) {
        return GHttpUtils.isNetworkAvailable(context);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    /**
     * The URL-decoded text (UTF-8), or the text itself when it is not validly encoded.
     */
    public static String getDecode(String text) {
        try {
            // '+' decodes to a space, so text that was never encoded changes if it holds '+'.
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            // Malformed % escapes and a null text both land here and return the text as given.
            return text;
        }
    }

    public static void myToast(Context context, String message) {
        // Like any Toast, this has to run on a thread with a Looper.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
