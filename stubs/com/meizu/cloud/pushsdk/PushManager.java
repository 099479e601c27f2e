package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import push.vendor.VendorPush;

/**
 * Stand-in for the Meizu push manager (Meizu push is not served): registers the app in the
 * background and hands the result to the app's {@link MzPushMessageReceiver}.
 */
public class PushManager {

    public static void register(Context context, final String appId, final String appKey) {
        final Context application = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean valid = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
                Intent intent = new Intent(MzPushMessageReceiver.REGISTER_STATUS).setPackage(application.getPackageName())
                        .putExtra("code", valid ? "200" : "110000")
                        .putExtra("pushId", valid ? appId + VendorPush.newId() : "");
                application.sendBroadcast(intent);
            }
        }, "meizu-push-register").start();
    }
}
