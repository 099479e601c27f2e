package com.cyroza.mobile.frame.gutils;

import org.json.JSONObject;

import java.util.Map;

public class JsonUtils {

    /**
     * Builds the JSON object text of the request parameters; a null value is written as JSON null.
     */
    public static String createRequestJson(Map<String, String> params) {
        // A null key in the map throws NullPointerException.
        return new JSONObject(params).toString();
    }
}
