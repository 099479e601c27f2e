package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import push.vendor.VendorPush;

/**
 * Stand-in for the vivo push client (vivo push is not served): push is supported on vivo and iQOO
 * phones; initialize reads the app id and key from the manifest meta-data com.vivo.push.app_id
 * and com.vivo.push.api_key; turning push on registers in the background and gives a register id,
 * turning it off drops it.
 */
public class PushClient {
    public static final int STATE_OK = 0;
    public static final int STATE_NOT_INITIALIZED = 101;

    private static volatile boolean initialized;

    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    private SharedPreferences store() {
        return context.getSharedPreferences("vivo_push", Context.MODE_PRIVATE);
    }

    public boolean isSupport() {
        return VendorPush.madeBy("vivo", "iqoo");
    }

    public void initialize() {
        try {
            Bundle metaData = VendorPush.metaData(context);
            if (metaData == null || metaData.get("com.vivo.push.app_id") == null || metaData.get("com.vivo.push.api_key") == null) {
                throw new IllegalStateException("com.vivo.push.app_id and com.vivo.push.api_key are missing from the manifest");
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        initialized = true;
    }

    public void turnOnPush(final IPushActionListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (initialized && getRegId() == null) {
                    store().edit().putString("regId", VendorPush.newId()).commit();
                }
                if (listener != null) {
                    listener.onStateChanged(initialized ? STATE_OK : STATE_NOT_INITIALIZED);
                }
            }
        }, "vivo-push-turn-on").start();
    }

    public void turnOffPush(final IPushActionListener listener) {
        store().edit().remove("regId").commit();
        if (listener != null) {
            listener.onStateChanged(initialized ? STATE_OK : STATE_NOT_INITIALIZED);
        }
    }

    public String getRegId() {
        return store().getString("regId", null);
    }
}
