/*
 * Stand-in for the ShanYan one-key login SDK's string helpers (an internal of
 * com.chuanglan.shanyan_sdk, which no registry here serves); only the members called are here.
 */
package com.chuanglan.shanyan_sdk.utils;

import org.json.JSONObject;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * The message of a carrier's JSON answer ("msg"), or the answer itself when it is not JSON.
     */
    public static String getResultMessage(String result) {
        try {
            return new JSONObject(result).optString("msg", result);
        } catch (Exception e) {
            return result;
        }
    }

    /**
     * The description of a carrier's JSON answer ("desc", else "resultDesc").
     */
    public static String getResultDescription(JSONObject result) {
        if (result == null) {
            return "";
        }
        return result.optString("desc", result.optString("resultDesc", result.toString()));
    }
}
