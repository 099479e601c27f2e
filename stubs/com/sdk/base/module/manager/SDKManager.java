/*
 * Stand-in for China Unicom's one-key auth SDK's set-up (com.sdk.base.module.manager), which no
 * registry here serves.
 */
package com.sdk.base.module.manager;

import android.content.Context;

public class SDKManager {
    /**
     * The stand-in's gateway needs no app key.
     */
    public static void init(Context context, String appKey, String appId) {
    }
}
