package com.cyroza.ecmall.core.widget.utils;

import android.content.Context;

/**
 * Screen helpers of the widgets over mobile.frame.gutils.ScreenUtils.
 */
public class ScreenUtils extends com.cyroza.mobile.frame.gutils.ScreenUtils {

    /**
     * dp to whole pixels, rounded to the nearest pixel.
     */
    public static int dp2PxInt(Context context, float dp) {
        // Only the name differs from the inherited dpToPxInt.
        return dpToPxInt(context, dp);
    }

    /**
     * Width of the display in pixels.
     */
    public static int getScreenWidth(Context context) {
        // Follows the current orientation: in landscape this is the longer side.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
