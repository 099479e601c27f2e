/*
 * Base for OkHttp interceptors that share one static list of public request parameters covering
 * device, app, network and auth slots. The constructor fills that list only when it is null or
 * empty, so the first construction builds it and later ones reuse it while it stays filled.
 * Subclasses read the list when stamping requests.
 */
package com.cyroza.ecmall.core.http.interceptor.plus;

import android.content.Context;
import android.os.Build;

import com.cyroza.ecmall.core.util.device.MobileDeviceUtil;
import com.cyroza.mobile.frame.gutils.AppUtils;
import com.cyroza.mobile.frame.gutils.DeviceUtil;
import com.cyroza.mobile.frame.util.crypto.MobileMD5;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * Description 拦截器基类
 */
public abstract class BaseInterceptor implements Interceptor {

    /**
     * Holds the application context so a long-lived interceptor does not keep a passed Activity
     * alive.
     */
    protected Context mContext;

    /**
     * Static and shared by every subclass; entries built with a header key become request headers,
     * the others carry only a URL key.
     */
    protected static List<PublicParam> publicParamList;

    public BaseInterceptor(Context context) {
        mContext = context.getApplicationContext();
        if (publicParamList == null || publicParamList.size() == 0) {
            publicParamList = new ArrayList<>();
            String deviceInfo = "";
            // Each part gets a leading slash: release 9, model X1 and IMEI 123 give /9/X1/123; the
            // IMEI is not filtered.
            deviceInfo += "/" + filterVisibleAscii(Build.VERSION.RELEASE);
            deviceInfo += "/" + filterVisibleAscii(Build.MODEL);
            deviceInfo += "/" + DeviceUtil.getInstance(mContext).getImei();
            String appInfo = "";
            appInfo += "002";
            appInfo += "/" + MobileDeviceUtil.getInstance(context).getChannalName();

            // accessToken and traceId start empty; the PublicParam setters allow their values in
            // the shared list to be replaced.
            publicParamList.add(new PublicParam("accessToken", "X-Gomeplus-Access-Token", ""));
            publicParamList.add(new PublicParam("device", "X-Gomeplus-Device", "Android" + deviceInfo));
            publicParamList.add(new PublicParam("app", "X-Gomeplus-App", appInfo));
            publicParamList.add(new PublicParam("net", "X-Gomeplus-Net", MobileDeviceUtil.getInstance(mContext).getNetType()));
            publicParamList.add(new PublicParam("accept", "Accept", "application/json"));
            publicParamList.add(new PublicParam("traceId", "X-Gomeplus-Trace-Id", ""));
            String uniqueDeviceId = DeviceUtil.getInstance(mContext).getImei();
            String uniqueDeviceId2 = DeviceUtil.getInstance(mContext).getMacAddress("00:00:00:00:00:00");
            // From here the two-argument constructor leaves the header key null, so header
            // building skips these entries; the last entry has one again.
            publicParamList.add(new PublicParam("jsonp", ""));
            publicParamList.add(new PublicParam("appVersion", AppUtils.getVersionName(context)));
            publicParamList.add(new PublicParam("ip", "2.2.3.2"));
            publicParamList.add(new PublicParam("mac", uniqueDeviceId2 + ""));
            publicParamList.add(new PublicParam("uniqueDeviceId", "X-Gomeplus-Unique-Device-Id", MobileMD5.encrypt(uniqueDeviceId + uniqueDeviceId2, "utf-8")));
        }
    }

    /**
     * Keeps characters 0x20 to 0x7E and rewrites any other as a backslash-u escape with four
     * lowercase hex digits, e.g. 0xE9 becomes backslash u00e9, since OkHttp rejects header values
     * outside that printable range. A null argument throws NullPointerException.
     */
    public static String filterVisibleAscii(String data) {
        StringBuffer result = new StringBuffer();
        int len = data.length();
        for (int i = 0; i < len; ++i) {
            char c = data.charAt(i);
            if (c > 0x1f && c < 0x7f) {
                result.append(c);
            } else {
                result.append(String.format("\\u%04x", (int) c));
            }
        }
        return result.toString();
    }

}
