package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

/**
 * Stand-in for the Meizu push receiver base class (Meizu push is not served): the app declares a
 * subclass in its manifest for the action {@link #REGISTER_STATUS}, on which the push service
 * hands over the registration result.
 */
public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    public static final String REGISTER_STATUS = "com.meizu.cloud.pushsdk.action.REGISTER_STATUS";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (REGISTER_STATUS.equals(intent.getAction())) {
            onRegisterStatus(context, new RegisterStatus(intent.getStringExtra("code"), intent.getStringExtra("pushId")));
        }
    }

    public abstract void onRegisterStatus(Context context, RegisterStatus registerStatus);
}
