package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Stand-in for Xiaomi MiPush (not served): registers the app in the background and keeps its
 * registration id until unregistered.
 */
public class MiPushClient {

    private static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    /**
     * No receiver is told of the result here, unlike MiPush.
     */
    public static void registerPush(Context context, final String appId, final String appKey) {
        final SharedPreferences store = store(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey) && store.getString("regId", null) == null) {
                    store.edit().putString("regId", appId + ":" + UUID.randomUUID()).commit();
                }
            }
        }, "mipush-register").start();
    }

    public static String getRegId(Context context) {
        return store(context).getString("regId", null);
    }

    public static void unregisterPush(Context context) {
        store(context).edit().remove("regId").commit();
    }
}
