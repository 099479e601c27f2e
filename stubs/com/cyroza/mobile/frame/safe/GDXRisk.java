/*
 * Stand-in for the wrapper over the Dingxiang risk-control SDK, which no registry serves. Only the
 * members the app calls. The risk token is made here, on this device, from its Android id and the
 * time (the vendor's device-risk scoring is not rebuilt), and handed over on the main thread.
 */
package com.cyroza.mobile.frame.safe;

import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.cyroza.ecmall.core.app.GlobalApplication_;
import com.cyroza.mobile.frame.gutils.crypto.HashUtils;

public class GDXRisk {

    public interface TokenCallback {
        void onTokenSuccess(String token);
    }

    public static void loadRiskToken(final TokenCallback callback) {
        String androidId = Settings.Secure.getString(GlobalApplication_.mDemoApp_.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String token = HashUtils.sha1(androidId + ":" + System.currentTimeMillis());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTokenSuccess(token);
            }
        });
    }
}
