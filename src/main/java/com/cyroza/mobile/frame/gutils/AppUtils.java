package com.cyroza.mobile.frame.gutils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class AppUtils {

    /**
     * Status bar colour used below Android 6.0, where the icons cannot be turned dark: a
     * translucent black keeps the white icons readable on a light layout.
     */
    private static final int PRE_M_STATUS_BAR_COLOR = 0x33000000;

    /**
     * Null when the package is not found or declares no <meta-data> at all.
     */
    private static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads an integer &lt;meta-data&gt; of the application; 0 when it is missing.
     */
    public static int getMetaDataInt(Context context, String key) {
        Bundle metaData = getMetaData(context);
        // getInt gives 0 both for a missing key and for a value of another type, so 0 cannot be
        // told from an absent entry.
        return metaData == null ? 0 : metaData.getInt(key);
    }

    /**
     * Reads a &lt;meta-data&gt; of the application as text (numbers included); null when missing.
     */
    public static String getMetaDataString(Context context, String key) {
        Bundle metaData = getMetaData(context);
        if (metaData == null) {
            return null;
        }
        // get() rather than getString(), because a numeric value such as 123 is stored as a number
        // and getString would return null. String.valueOf then yields "123".
        Object value = metaData.get(key);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * versionName of this app, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName can be absent from the manifest; "" spares callers a null check.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Makes the status bar transparent and lays the window content out beneath it.
     */
    public static void transparencyBar(Window window) {
        // With the translucent flag set, the system draws its own scrim and the colour set below
        // has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        // Existing visibility flags are kept by OR-ing, so a light status bar set earlier
        // survives.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor only takes effect while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Switches the status bar icons to dark (Android 6.0 and up; no effect below).
     */
    public static void StatusBarLightMode(Window window) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Gives the activity a status bar readable on a light layout: dark icons from Android 6.0,
     * below that a translucent dark status bar behind the white icons.
     */
    public static void supportStatusBarLightMode(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarLightMode(window);
        } else {
            // The flag is needed here too, or the colour below is ignored.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(PRE_M_STATUS_BAR_COLOR);
        }
    }
}
