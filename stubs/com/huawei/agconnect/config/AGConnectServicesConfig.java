package com.huawei.agconnect.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import push.vendor.VendorPush;

/**
 * Stand-in for Huawei AppGallery Connect's services configuration (AGConnect is not served). It
 * answers "client/app_id" from the app's meta-data com.huawei.hms.client.appid ("appid=...");
 * other paths are not configured here and answer null.
 */
public class AGConnectServicesConfig {
    private final Context context;

    private AGConnectServicesConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig(context);
    }

    /**
     * Reads manifest meta-data, whereas AGConnect reads agconnect-services.json for every path.
     */
    public String getString(String path) {
        if (!"client/app_id".equals(path)) {
            return null;
        }
        try {
            Bundle metaData = VendorPush.metaData(context);
            Object value = metaData == null ? null : metaData.get("com.huawei.hms.client.appid");
            return value == null ? null : String.valueOf(value).replaceFirst("^appid=", "");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
