/*
 * Supplies a combined device fingerprint and risk token string, both held in GlobalConfig. With
 * isNetwork true, it starts background loads for whichever value is missing, and the callbacks
 * write into GlobalConfig, so the results show up only on later calls. The no-argument form never
 * starts a load.
 */
package com.cyroza.ecmall.core.util;

import android.text.TextUtils;

import com.cyroza.ecmall.core.app.GlobalApplication_;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.task.DeviceInfoTask;
import com.cyroza.ecmall.core.task.response.DeviceInfoResponse;
import com.cyroza.mobile.frame.safe.GDXRisk;

/**
 * 设备指纹
 */
public class DeviceFingerHelper {
    private static final String TAG = "DeviceFingerHelper";

    public static synchronized String getDeviceFingerprint() {
        return getDeviceFingerprint(false);
    }

    private static void getDeviceFingerprintFromNet() {
        new DeviceInfoTask(GlobalApplication_.mDemoApp_, false) {
            @Override
            public void onPost(boolean paramBoolean, DeviceInfoResponse returnValue, String paramString) {
                super.onPost(paramBoolean, returnValue, paramString);
                // Only a successful reply with non-empty data is stored; otherwise the fingerprint
                // stays empty, and the next networked call tries again.
                if (paramBoolean && returnValue != null && !TextUtils.isEmpty(returnValue.data)) {
                    BDebug.e(TAG, "加载设备指纹成功" + returnValue.data);
                    setDeviceFingerprint(returnValue.data);
                }
            }
        }.exec();
    }

    public final static String SPLIT = "|";
    public final static String DEVICE_FINGERPRIN = "device_fingerprin";

    private static void loadRiskToken() {
        GDXRisk.loadRiskToken(new GDXRisk.TokenCallback() {
            @Override
            public void onTokenSuccess(String token) {
                if (!TextUtils.isEmpty(token)) {
                    BDebug.e(TAG, "获取顶象的风控token成功:\n" + token);
                    // A token longer than 100 characters is stored as "500", which
                    // getDeviceFingerprint treats like an empty token and reloads on its next
                    // networked call.
                    if (token.length() > 100) {
                        GlobalConfig.getInstance().riskToken = ("500");
                    } else {
                        GlobalConfig.getInstance().riskToken = (token);
                    }
                } else {
                    BDebug.e(TAG, "获取顶象的风控token失败");
                    GlobalConfig.getInstance().riskToken = ("");
                }
            }
        });
    }

    public static void setDeviceFingerprint(String deviceFingerprint) {
        GlobalConfig.getInstance().deviceFingerprin = (deviceFingerprint);
    }

    public static synchronized String getDeviceFingerprint(boolean isNetwork) {
        String deviceFingerprin = "";
        try {
            deviceFingerprin = GlobalConfig.getInstance().deviceFingerprin;
            if (TextUtils.isEmpty(deviceFingerprin)) {
                BDebug.d("PreferenceUtils", "设备指纹为空，获取" + deviceFingerprin);
                if (isNetwork) {
                    getDeviceFingerprintFromNet();
                }
            } else {
                BDebug.d("PreferenceUtils", "设备指纹不为空，直接使用" + deviceFingerprin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The token load is asynchronous, so this call still returns the old token value.
            if (TextUtils.isEmpty(GlobalConfig.getInstance().riskToken) || "500".equals(GlobalConfig.getInstance().riskToken)) {
                if (isNetwork) {
                    loadRiskToken();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (deviceFingerprin == null) {
            deviceFingerprin = "";
        }
        // Example: fingerprint "fp1" with token "tk" returns "fp1|tk". If riskToken is still null,
        // string concatenation gives "fp1|null".
        return deviceFingerprin + "|" + GlobalConfig.getInstance().riskToken;
    }
}
