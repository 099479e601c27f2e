package com.ebc.gome.ghttp.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * JSON helpers of the request library. The server's answers are flat JSON objects carrying their
 * result code under KEY_RESULT_CODE and its text under KEY_RESULT_MESSAGE.
 */
public class JsonUtils {

    public static final String KEY_RESULT_CODE = "ret_code";
    public static final String KEY_RESULT_MESSAGE = "ret_msg";

    /**
     * One Gson serves every call, as Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    public static String jsonString(Map<String, String> map) {
        // A null map gives the text "null".
        return GSON.toJson(map);
    }

    /**
     * The result code of an answer, or null when the body is no JSON object or has none.
     */
    public static String getResultCode(String body) {
        return getJsonVaule(body, KEY_RESULT_CODE);
    }

    /**
     * A top-level value as text: a string or number as it is, an object or array as its JSON; null
     * when the key is missing or the text is no JSON object.
     */
    public static String getJsonVaule(String json, String key) {
        JsonObject object = parse(json);
        return object == null ? null : text(object.get(key));
    }

    /**
     * Every top-level value as text (see getJsonVaule), or null when the text is no JSON object.
     */
    public static Map<String, String> jsonToMaps(String json) {
        JsonObject object = parse(json);
        if (object == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        // Only the top level is flattened; nested values stay JSON text.
        for (String key : object.keySet()) {
            map.put(key, text(object.get(key)));
        }
        return map;
    }

    /**
     * The JSON parsed into the given type, or null when it does not parse.
     */
    public static <T> T jsonToBean(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private static String text(JsonElement value) {
        // A JSON null and a missing key both read as null.
        if (value == null || value.isJsonNull()) {
            return null;
        }
        // Example: {"a":5,"b":{"c":1}} gives "5" for a and "{"c":1}" for b.
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static JsonObject parse(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
