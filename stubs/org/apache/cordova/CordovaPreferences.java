/*
 * Stand-in for Apache Cordova's CordovaPreferences (modified Cordova of com.cyroza.mcp.wap, served
 * by no registry): the <preference> values of the plugin configuration, names ignoring case; the
 * launching intent's extras, once set, win over them.
 */
package org.apache.cordova;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CordovaPreferences {

    private final Map<String, String> prefs = new HashMap<>();
    private Bundle preferencesBundle;

    public void set(String name, String value) {
        prefs.put(name.toLowerCase(Locale.ENGLISH), value);
    }

    public void setPreferencesBundle(Bundle extras) {
        preferencesBundle = extras;
    }

    public boolean contains(String name) {
        return getString(name, null) != null;
    }

    public String getString(String name, String defaultValue) {
        // Cordova instead checks the parsed values first and looks extras up under the lowercased
        // name.
        if (preferencesBundle != null && preferencesBundle.get(name) != null) {
            return String.valueOf(preferencesBundle.get(name));
        }
        String value = prefs.get(name.toLowerCase(Locale.ENGLISH));
        return value == null ? defaultValue : value;
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        String value = getString(name, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /** Decimal, 0x or # notation; a value that is none of these gives the default. */
    public int getInteger(String name, int defaultValue) {
        String value = getString(name, null);
        try {
            return value == null ? defaultValue : (int) (long) Long.decode(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
