/*
 * Converts strings to numbers, falling back to 0 when parsing fails, and converts between dp, px
 * and sp using the display density.
 */
package com.cyroza.mobile.widget.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.ecmall.core.util.device.MobileDeviceUtil;

/**
 * 
 * 各种类型转换（如把字符串转成float类型）.
 * 
 */
public class ConvertUtil {

	/**
	 * 字符串转float
	 */
	public static float convertToFloatType(String floatStr) {
		// Null, empty and unparseable input all give 0, so a result of 0 cannot tell bad input
		// from a real zero.
		if (TextUtils.isEmpty(floatStr)) {
			return 0;
		}
		float retValue = 0;
		try {
			// Trimming lets padded input such as " 3.5 " parse to 3.5.
			floatStr = floatStr.trim();
			retValue = Float.parseFloat(floatStr);
		} catch (NumberFormatException e) {
			return 0;
		}
		return retValue;
	}

	/**
	 * 字符串转integer
	 */
	public static int convertToIntegerType(String integerStr) {
		if (TextUtils.isEmpty(integerStr)) {
			return 0;
		}
		int retValue = 0;
		try {
			integerStr = integerStr.trim();
			// Decimal text such as "12.5" and values beyond the int range throw here and give 0.
			retValue = Integer.parseInt(integerStr);
		} catch (NumberFormatException e) {
			return 0;
		}
		return retValue;
	}

	/**
	 * dip转换成px
	 */
	public static int dip2px(Context context, float dpValue) {
		MobileDeviceUtil mDeviceUtil = MobileDeviceUtil.getInstance(context
				.getApplicationContext());
		float ss = mDeviceUtil.getScreenDensity();
		// Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 10dp at
		// density 2.75 gives 27.5 + 0.5 = 28.
		return (int) (dpValue * ss + 0.5f);
	}

	/**根据手机分辨率 px(像素) 转成 dp
	 */
	public static int px2dip(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// The argument is a pixel value; e.g. 30px at density 3 gives 10 + 0.5, which truncates to
		// 10dp.
		return (int) (dpValue / scale + 0.5f);
	}

	/**根据手机分辨率 sp 转成 px
	 */
	public static int sp2px(float spValue, Context context) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * scale + 0.5f);
	}


}
