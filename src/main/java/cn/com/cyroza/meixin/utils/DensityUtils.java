package cn.com.cyroza.meixin.utils;

import android.content.Context;

import com.cyroza.mobile.frame.gutils.ScreenUtils;

/**
 * dp conversion, the same as mobile.frame.gutils.ScreenUtils.
 */
public class DensityUtils extends ScreenUtils {

    public static int dipTopx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }
}
