/*
 * Checks which runtime permissions in a set are not granted, and sends the system permission
 * request whose result comes back to the calling activity. requestPermission only checks state and
 * never prompts; gomePermission is what shows the system dialog.
 */
package com.cyroza.ecmall.gpermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class GomePermission {

    /**
     * Request code RXREQUESTCODE must match the check in GomePermissionActivity.onRequestPermissionsResult.
     * A null or empty array sends no request.
     */
    public static void gomePermission(Activity activity, String[] permissions) {
        if (permissions != null && permissions.length > 0) {
            ActivityCompat.requestPermissions(activity, permissions, GomePermissionManager.RXREQUESTCODE);
        }
    }

    private static boolean isSdk23(Context context) {
        // Both the device API level and the app's target SDK must be at least 23 (M). If the
        // package lookup fails, targetSdkVersion stays 0 and the result is false.
        boolean isSdk23 = false;
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            final ApplicationInfo applicationInfo = info.applicationInfo;
            targetSdkVersion = applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) {
            isSdk23 = true;
        }
        return isSdk23;
    }

    public static List<String> requestPermission(Context mContext, String[] permissions) {
        List<String> deniedList = new ArrayList<String>();
        // Returns the denied permissions in input order, with duplicates kept. An empty array
        // gives an empty list, and a null array throws NullPointerException. Below the M runtime
        // model PermissionChecker is used, because it also reports permissions disabled through
        // app ops as not granted.
        if (isSdk23(mContext)) {
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(mContext, permissions[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permissions[i]);
                }
            }
        } else {
            for (int i = 0; i < permissions.length; i++) {
                if (PermissionChecker.checkSelfPermission(mContext, permissions[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permissions[i]);
                }
            }
        }
        return deniedList;
    }
}
