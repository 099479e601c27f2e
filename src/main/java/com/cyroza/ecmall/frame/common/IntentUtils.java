/*
 * Copies every entry of a map into an Intent's extras, one key at a time.
 */
package com.cyroza.ecmall.frame.common;

import android.content.Intent;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class IntentUtils {
    public static void setIntentParams(Intent intent, Map<String, Object> params){
        if (params != null) {
            Iterator<String> keys = params.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = params.get(key);
                // String, Integer, Double, Long and Boolean values go through typed casts. Any
                // other value is cast to Serializable, which throws ClassCastException if the
                // value is not Serializable; a null value falls through to that branch and becomes
                // a null extra.
                if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                } else if (value instanceof Integer) {
                    intent.putExtra(key, (Integer) value);
                } else if (value instanceof Double) {
                    intent.putExtra(key, (Double) value);
                } else if (value instanceof Long) {
                    intent.putExtra(key, (Long) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, (Boolean) value);
                } else {
                    intent.putExtra(key, (Serializable) value);
                }
            }
        }
    }
}
