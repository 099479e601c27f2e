package com.cyroza.mobile.widget.titlebar.statusbar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.cyroza.mobile.frame.gutils.AppUtils;

/**
 * Immersive status bar: the content draws under a transparent status bar.
 */
public class StatusBarUtil {

    /**
     * Transparent status bars with dark or light icons need Android 6.0.
     */
    public static boolean isSupportImmersiveBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * dark: dark status bar icons (for a light title bar); else light icons.
     */
    public static void setDarkMode(Activity activity, boolean dark) {
        if (dark) {
            // Dark icons are left to AppUtils; only clearing the light flag is done here.
            AppUtils.StatusBarLightMode(activity.getWindow());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Clears only the light status bar flag and keeps every other system UI flag as it
            // was.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Makes the status bar transparent over the content; needOffsetView, when given, is moved
     * down by the status bar height so it stays below it.
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        AppUtils.transparencyBar(activity.getWindow());
        if (needOffsetView != null) {
            // The view's layout params must be margin params, or this cast throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // Adds to the margin, so calling this twice on one view moves it down by two status
            // bar heights.
            lp.topMargin += getStatusbarHeight(activity);
            needOffsetView.setLayoutParams(lp);
        }
    }

    /**
     * Height of the system status bar in pixels; 0 when the system does not say.
     */
    public static int getStatusbarHeight(Context context) {
        // Looked up by name among the platform's resources, as there is no public constant for it.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
