package com.cyroza.mobile.frame.gutils;

import android.content.Context;

public class ScreenUtils {

    /**
     * dp to whole pixels, rounded to the nearest pixel; e.g. 18dp at density 3.0 gives 54.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values only. A negative -1.8px truncates to
        // -1, not -2.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Same conversion as {@link #dip2px(Context, float)}.
     */
    public static int dpToPxInt(Context context, float dp) {
        return dip2px(context, dp);
    }
}
