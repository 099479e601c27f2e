package auth.prefetch;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 中国移动取号结果中的号码信息（如脱敏号码 securityphone），供预取号缓存命中时使用.
 */
public class PhoneSettings {

    private static final ConcurrentHashMap<String, String> settings = new ConcurrentHashMap<>();

    private PhoneSettings() {
    }

    public static void put(String key, String value) {
        if (value != null) {
            settings.put(key, value);
        }
    }

    public static String get(String key, String defaultValue) {
        String value = settings.get(key);
        return value == null ? defaultValue : value;
    }
}
