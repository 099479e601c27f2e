/*
 * Builds a slash-separated user-agent suffix from the app name and version plus the device's IMEI,
 * channel, OS version, network type and screen size, all read from MobileDeviceUtil.
 */
package com.cyroza.ecmall.core.util;

import android.content.Context;

import com.cyroza.core.GBuildConfig;
import com.cyroza.ecmall.core.util.device.MobileDeviceUtil;

public class WapUaUtils {
	public static String createWebUa(Context context, String appName,
			String appVersion) {
		String resolution = MobileDeviceUtil.getInstance(context)
				.getScreenWidth()
				+ "*"
				+ MobileDeviceUtil.getInstance(context).getScreenHeight();
		String network = MobileDeviceUtil.getInstance(context).getNetType();
		String OSVersion = MobileDeviceUtil.getInstance(context)
				.getSystemVersion();
		// With appName "Shop", version "2.1" and a 720 by 1280 screen, the result reads
		// "/Shop/2.1/<imei>/<channel>/<os>/<net>/720*1280/gome/".
		String ua = "/" + appName + "/" + appVersion + "/"
				+ MobileDeviceUtil.getInstance(context).getImei() + "/"
				+ MobileDeviceUtil.getInstance(context).getChannalName() + "/"
				+ OSVersion + "/" + network + "/" + resolution + "/" + "gome/";
		GBuildConfig config = GBuildConfig.getInstance();
		// When the build config's mini flag is set, "mini/" is appended after "gome/".
		String lastTag = config.mini ? "mini/" : "";
		return ua + lastTag;
	}
}
