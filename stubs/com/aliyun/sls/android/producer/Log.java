package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Aliyun SLS log producer's log entry (the producer is not served): key/value
 * contents with the time the entry was made.
 */
public class Log {
    final long time = System.currentTimeMillis() / 1000;
    final Map<String, String> contents = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        contents.put(key, value);
    }
}
