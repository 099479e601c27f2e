/*
 * Stand-in for the ShanYan one-key login SDK's SIM helper (an internal of
 * com.chuanglan.shanyan_sdk, which no registry here serves); only the member called is here.
 */
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;
import android.telephony.SubscriptionManager;

public final class SimUtils {
    private SimUtils() {
    }

    /**
     * The subscription that carries mobile data: it changes when the SIM does.
     */
    public static int getSimId(Context context) {
        return SubscriptionManager.getDefaultDataSubscriptionId();
    }
}
