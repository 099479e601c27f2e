package com.cyroza.ecmall.core.widget.utils;

import android.content.Context;

/**
 * Screen helpers of the widgets; dip2px is the shared one of mobile.frame.gutils.ScreenUtils.
 */
public class ScreenAttributeUtil extends com.cyroza.mobile.frame.gutils.ScreenUtils {

    /**
     * Pixels per dp of the display, e.g. 3.0 on an xxhdpi screen.
     */
    public static float getScreenDensity(Context context) {
        // px = dp × density, so 10dp is 30px at 3.0.
        return context.getResources().getDisplayMetrics().density;
    }
}
