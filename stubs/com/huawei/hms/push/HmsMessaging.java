package com.huawei.hms.push;

import android.content.Context;

/**
 * Stand-in for Huawei HMS push messaging (HMS is not served): one per application.
 */
public class HmsMessaging {
    private static HmsMessaging instance;

    private HmsMessaging() {
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }
}
