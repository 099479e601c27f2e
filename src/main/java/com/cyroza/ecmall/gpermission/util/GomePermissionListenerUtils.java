/*
 * Finds the keys in a listener registry that belong to older requests from the same caller, with
 * the same logic for three map value types. Keys look like caller|timestamp, as built in
 * GomePermissionManager.applyPermission. Each method compares the timestamp part against a
 * reference time and returns the keys it counts as old.
 */
package com.cyroza.ecmall.gpermission.util;

import android.app.Activity;

import com.cyroza.ecmall.gpermission.GomePermissionListener;
import com.cyroza.ecmall.gpermission.GomePermissionSettingListener;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GomePermissionListenerUtils {
    /**
     * 获取旧的GomePermissionListener监听的key
     */
    public static List<String> getOldGomePermissionListeners(Map<String, GomePermissionListener> gpListenerMap,
                                                             String classsName, long currentTimeMillis) {
        // A key matches when it contains classsName anywhere as a substring, and the result
        // follows the map's iteration order.
        List<String> keys = new ArrayList<>();

        // With a single entry the map is not inspected at all. The result is only the key rebuilt
        // from classsName and the given time, for example A and 100 give A|100.
        if (gpListenerMap.size() == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append(classsName).append("|").append(currentTimeMillis);
            keys.add(sb.toString());
            return keys;
        }

        for (Map.Entry<String, GomePermissionListener> entry : gpListenerMap.entrySet()) {
            Object tempKey = entry.getKey();
            if (tempKey != null) {

                String itemKey = tempKey.toString();
                if (itemKey.indexOf(classsName) >= 0) {
                    String[] split = itemKey.split("\\|");
                    //说明itemValue=Activity.toString()|System.currentTimeMillis()
                    if (split != null && split.length > 1) {
                        // The second segment must parse as a long, or NumberFormatException
                        // escapes. The length check skips keys with no | separator.
                        long itemKeyIime = Long.valueOf(split[1]);
                        // Worked case with classsName A, time 100 and keys visited as A@1|50,
                        // A@2|200, A@3|150. A@1|50 is older, so it is added. A@2|200 is newer, so
                        // A|100 is added and the reference becomes 200. A@3|150 is then older than
                        // 200, so it is added. A key whose time equals the reference is neither
                        // added nor moves the reference.
                        if (itemKeyIime < currentTimeMillis) {
                            keys.add(itemKey);
                        } else if (itemKeyIime > currentTimeMillis) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(classsName).append("|").append(currentTimeMillis);
                            keys.add(sb.toString());

                            // Keys visited later are judged against the newest time seen so far,
                            // not against the original argument.
                            currentTimeMillis = itemKeyIime;
                        }
                    }
                }
            }
        }
        return keys;
    }

    /**
     * 获取旧的GomePermissionSettingListener监听的key
     */
    public static List<String> getOldGomePermissionSettingListeners(Map<String, GomePermissionSettingListener> gpListenerMap,
                                                                    String classsName, long currentTimeMillis) {
        // Follows the same rules and gives the same result as getOldGomePermissionListeners,
        // applied to setting-listener keys.
        List<String> keys = new ArrayList<>();

        if (gpListenerMap.size() == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append(classsName).append("|").append(currentTimeMillis);
            keys.add(sb.toString());
            return keys;
        }

        for (Map.Entry<String, GomePermissionSettingListener> entry : gpListenerMap.entrySet()) {
            Object tempKey = entry.getKey();
            if (tempKey != null) {

                String itemKey = tempKey.toString();
                if (itemKey.indexOf(classsName) >= 0) {
                    String[] split = itemKey.split("\\|");
                    //说明itemValue=Activity.toString()|System.currentTimeMillis()
                    if (split != null && split.length > 1) {
                        long itemKeyIime = Long.valueOf(split[1]);
                        if (itemKeyIime < currentTimeMillis) {
                            keys.add(itemKey);
                        } else if (itemKeyIime > currentTimeMillis) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(classsName).append("|").append(currentTimeMillis);
                            keys.add(sb.toString());

                            currentTimeMillis = itemKeyIime;
                        }
                    }
                }
            }
        }
        return keys;
    }

    /**
     * 获取旧的PermissionActivity监听的key
     */
    public static List<String> getOldPermissionActivityListeners(Map<String, SoftReference<Activity>> gpListenerMap,
                                                                 String classsName, long currentTimeMillis) {
        // Follows the same rules for the map of soft references to activities; only the keys are
        // read, never the referenced activities.
        List<String> keys = new ArrayList<>();

        if (gpListenerMap.size() == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append(classsName).append("|").append(currentTimeMillis);
            keys.add(sb.toString());
            return keys;
        }

        for (Map.Entry<String, SoftReference<Activity>> entry : gpListenerMap.entrySet()) {
            Object tempKey = entry.getKey();
            if (tempKey != null) {

                String itemKey = tempKey.toString();
                if (itemKey.indexOf(classsName) >= 0) {
                    String[] split = itemKey.split("\\|");
                    //说明itemValue=Activity.toString()|System.currentTimeMillis()
                    if (split != null && split.length > 1) {
                        long itemKeyIime = Long.valueOf(split[1]);
                        if (itemKeyIime < currentTimeMillis) {
                            keys.add(itemKey);
                        } else if (itemKeyIime > currentTimeMillis) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(classsName).append("|").append(currentTimeMillis);
                            keys.add(sb.toString());

                            currentTimeMillis = itemKeyIime;
                        }
                    }
                }
            }
        }
        return keys;
    }
}
