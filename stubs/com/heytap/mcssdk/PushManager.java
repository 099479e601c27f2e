package com.heytap.mcssdk;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.mcssdk.callback.PushCallback;

import push.vendor.VendorPush;

/**
 * Stand-in for the OPPO push manager (OPPO push is not served): push is supported on OPPO,
 * realme and OnePlus phones; registering gives a register id in the background, kept until
 * unregistered.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private volatile String registerId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Checks the manufacturer only; the real one looks for the device's push service.
     */
    public static boolean isSupportPush(Context context) {
        return VendorPush.madeBy("oppo", "realme", "oneplus");
    }

    public void register(Context context, final String appKey, final String appSecret, final PushCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean valid = !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret);
                if (valid && registerId == null) {
                    registerId = "OPPO_" + VendorPush.newId();
                }
                if (callback != null) {
                    callback.onRegister(valid ? 0 : -1, valid ? registerId : null);
                }
            }
        }, "oppo-push-register").start();
    }

    public String getRegisterID() {
        return registerId;
    }

    public void unRegister() {
        registerId = null;
    }
}
