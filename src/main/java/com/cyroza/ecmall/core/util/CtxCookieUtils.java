/*
 * Builds a pipe-separated client identity string from a session id, the app version, the device
 * class and the distribution channel. The channel comes from the APK's Walle data, then an assets
 * file, then a fixed default, and a non-empty static ctxId overrides it. Each helper catches its
 * own exceptions and returns a fallback string instead of throwing.
 */
package com.cyroza.ecmall.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;

import java.io.IOException;
import java.io.InputStream;

public class CtxCookieUtils {

    /**
     * When set to a non-empty value, this replaces the detected channel in every later
     * getctxChannel call.
     */
    public static String ctxId;

    /**
     * Get ctxChannel info.
     *
     * @param context 上下文
     * @return 返回ctxChannel
     */
    public static String getctxChannel(Context context) {

        try {

            String channel = getChannelName(context);

            if (!TextUtils.isEmpty(ctxId)) {
                channel = ctxId;
            }
            return channel;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Falls back from the APK's Walle channel, to assets/channel.txt, to "Plus" when the file cannot be read.
     */
    public static String getChannelName(Context pContext) {
        String channel = "";
        if (TextUtils.isEmpty(channel)) {
            channel = WalleChannelReader.getChannel(pContext);
            if (TextUtils.isEmpty(channel)) {
                channel = "Plus";
                InputStream inputStream = null;
                try {
                    inputStream = pContext.getAssets().open("channel.txt");
                    // The buffer is sized by available(), filled with one read and decoded as
                    // UTF-8, so a trailing newline in the file stays in the channel. If opening or
                    // reading fails, the channel keeps "Plus".
                    byte[] buffer = new byte[inputStream.available()];
                    inputStream.read(buffer);
                    inputStream.close();
                    channel = new String(buffer, "utf-8");
                } catch (Exception e) {
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return channel;
    }

    public static String getVersionName(Context pContext) {
        String version = "";
        if (TextUtils.isEmpty(version)) {
            //真实版本信息
            try {
                // Returns the installed versionName, or "no" when the package lookup throws.
                version = pContext.getPackageManager().getPackageInfo(
                        pContext.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
                version="no";
            }
        }
        return version;
    }

    /**
     * 获取ctx的Cookie
     *
     * @param context
     * @param jessionid
     * @return 动态cookie
     */
    public static String getctx(Context context, String jessionid) {


        StringBuilder ctxBuffer = null;
        try {

            // Example: session "abc" on a phone with version 2.1 and channel "Plus" gives
            // "abc|ver-v2.1|plt-aPhone|cmpid-Plus". A null jessionid makes the StringBuilder
            // constructor throw, so "" is returned.
            ctxBuffer = new StringBuilder(jessionid);
            //app版本号
            ctxBuffer.append("|ver-v" + packageName(context));
            //平台
            ctxBuffer.append("|plt-" + isTabletDevice(context));
            //渠道号
            ctxBuffer.append("|cmpid-" + getctxChannel(context));

        } catch (Exception e) {
            return "";
        }

        return ctxBuffer.toString();
    }


    public static String packageName(Context context) {
        String packageName = "";
        try {
            packageName = getVersionName(context);

        } catch (Exception e) {
            return "";
        }
        return packageName;
    }

    public static String isTabletDevice(Context activityContext) {
        // Screen size LARGE or above counts as a tablet
        boolean b = false;
        try {
            b = (activityContext.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        } catch (Exception e) {
        }
        // If reading the configuration throws, b stays false and the device is reported as aPhone.
        if (b) {
            return "aPad";
        }
        return "aPhone";
    }


}
