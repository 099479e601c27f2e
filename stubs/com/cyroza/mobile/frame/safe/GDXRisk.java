/*
 * Stand-in for the wrapper over the Dingxiang risk-control SDK, which no registry serves. Only the
 * members the app calls. The risk token is made here, on this device, from its Android id and the
 * time (the vendor's device-risk scoring is not rebuilt), and handed over on the main thread.
 * The captcha the risk check asks for is a plain dialog: passing it hands back a token made the
 * same way from the captcha's app id.
 */
package com.cyroza.mobile.frame.safe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.cyroza.ecmall.core.app.GlobalApplication_;
import com.cyroza.mobile.frame.gutils.crypto.HashUtils;

import java.util.HashMap;
import java.util.Map;

public class GDXRisk {

    public interface TokenCallback {
        void onTokenSuccess(String token);
    }

    public static void loadRiskToken(final TokenCallback callback) {
        final String token = deviceToken(GlobalApplication_.mDemoApp_, "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTokenSuccess(token);
            }
        });
    }

    public interface CaptchaCallback {
        void onCaptchaSuccess(Map map);
    }

    public static void showCaptchaDialog(final Context context, final String appId, int type, final CaptchaCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle("安全验证")
                .setMessage("请完成安全验证后继续")
                .setNegativeButton("取消", null)
                .setPositiveButton("完成验证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> result = new HashMap<>();
                        result.put("token", deviceToken(context, appId + ":"));
                        callback.onCaptchaSuccess(result);
                    }
                })
                .show();
    }

    /** A token made on this device: sha1 of the prefix, the Android id and the time. */
    private static String deviceToken(Context context, String prefix) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return HashUtils.sha1(prefix + androidId + ":" + System.currentTimeMillis());
    }
}
