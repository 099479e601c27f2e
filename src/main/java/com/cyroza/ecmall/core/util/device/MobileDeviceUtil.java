package com.cyroza.ecmall.core.util.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.cyroza.ecmall.core.util.CtxCookieUtils;
import com.cyroza.mobile.frame.gutils.DeviceUtil;
import com.cyroza.mobile.frame.gutils.ScreenUtils;

/**
 * Device, screen and network facts for request headers and layout, over DeviceUtil's identifiers.
 */
public class MobileDeviceUtil {
    private static MobileDeviceUtil instance;
    private final Context context;
    private final DeviceUtil deviceUtil;

    private MobileDeviceUtil(Context context) {
        // Only the application context is kept, so the singleton never holds an activity.
        this.context = context.getApplicationContext();
        this.deviceUtil = DeviceUtil.getInstance(this.context);
    }

    /**
     * The first caller's context wins; later callers' contexts are ignored.
     */
    public static synchronized MobileDeviceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new MobileDeviceUtil(context);
        }
        return instance;
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPixelsByDp(Context context, int dp) {
        return ScreenUtils.dip2px(context, dp);
    }

    public String getChannalName() {
        return CtxCookieUtils.getChannelName(context);
    }

    public String getClientId() {
        return deviceUtil.getAndroidId();
    }

    public String getImei() {
        return deviceUtil.getImei();
    }

    public String getMacAddress() {
        return deviceUtil.getMacAddress();
    }

    public String getMobileImei() {
        return deviceUtil.getMobileImei();
    }

    public String getMobileModel() {
        return deviceUtil.getMobileModel();
    }

    public String getSystemVersion() {
        return deviceUtil.getSystemVersion();
    }

    /**
     * "WIFI", the mobile network's subtype name (e.g. "LTE"), or "" without a connection.
     */
    public String getNetType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Having no connectivity service counts the same as having no connection.
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Every non-Wi-Fi type reports its subtype name, which may be empty, for example on
        // ethernet.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : info.getSubtypeName();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public float getScreenDensity() {
        return metrics().density;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }
}
