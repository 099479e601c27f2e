/*
 * Checks Android runtime permissions for an Activity and, when one is missing, either explains,
 * asks, or sends the user to settings. requestPermission is the entry point: it walks the
 * requested permissions, and on the first one not granted it hands that permission plus the whole
 * list to checkPermission. checkPermission picks one action and ends the flow there; the answer to
 * a system prompt then reaches the Activity's onRequestPermissionsResult under RXREQUESTCODE. The
 * PermissionInterface callback fires only when every permission is already granted, and one shared
 * instance comes from getInstance.
 */
package com.cyroza.ecmall.frame.apppermissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

public class RxPermissionManager {

    private static RxPermissionManager rxPermissionManager;
    private static final String TAG = "RxPermissionManager";

    /**
     * Request code sent with every permission dialog; the Activity compares it in
     * onRequestPermissionsResult to recognise these results.
     */
    public static final int RXREQUESTCODE = 254;

    public static RxPermissionManager getInstance() {
        if (rxPermissionManager == null) {
            rxPermissionManager = new RxPermissionManager();
        }
        return rxPermissionManager;
    }

    /**
     * Returns true when the user was only shown a toast or sent to settings, and false when a
     * system request was issued or the permission is already granted. A request asks for all of
     * stringPermissions, not only permission.
     */
    public boolean checkPermission(Activity paramActivity, String permission, String stringPermissions[]) {

        // Releases above API 23 check with ContextCompat and older ones with PermissionChecker;
        // both branches otherwise take the same steps.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            //ContextCompat.checkSelfPermission判断权限是否开启
            if (ContextCompat.checkSelfPermission(paramActivity.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {//没有权限
                // 应用之前是否已经询问过此权限与授权 true为已经询问过此权限，这时让他提示权限用途
                if (ActivityCompat.shouldShowRequestPermissionRationale(paramActivity, permission)) {
                    Toast.makeText(paramActivity, "拒绝后将无法使用", Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    // 申请一个（或多个）权限，并提供用于回调返回的获取码
                    ActivityCompat.requestPermissions(paramActivity, stringPermissions, RXREQUESTCODE);
                    Log.d(TAG, "ContextCompat 获取到了权限");
                    return false;
                }
            } else {//拥有权限
                if (ContextCompat.checkSelfPermission(paramActivity.getApplicationContext(), permission) == PackageManager.PERMISSION_DENIED) {//提示去系统设置获取权限
                    Toast.makeText(paramActivity, "请开启相关权限", Toast.LENGTH_SHORT).show();
                    paramActivity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                    return true;
                }
                return false;
            }
        } else {
            if (PermissionChecker.checkSelfPermission(paramActivity.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {//没有权限
                // 应用之前是否已经询问过此权限与授权 true为已经询问过此权限，这时让他提示权限用途
                if (ActivityCompat.shouldShowRequestPermissionRationale(paramActivity, permission)) {
                    Toast.makeText(paramActivity, "拒绝后将无法使用", Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    // 申请一个（或多个）权限，并提供用于回调返回的获取码
                    ActivityCompat.requestPermissions(paramActivity, stringPermissions, RXREQUESTCODE);
                    Log.d(TAG, "PermissionChecker 获取到了权限");
                    return false;
                }
            } else {//拥有权限
                if (PermissionChecker.checkSelfPermission(paramActivity.getApplicationContext(), permission) == PackageManager.PERMISSION_DENIED) {//提示去系统设置获取权限
                    Toast.makeText(paramActivity, "请开启相关权限", Toast.LENGTH_SHORT).show();
                    paramActivity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                    return true;
                }
                return false;
            }
        }

    }

    public void requestPermission(Context context, boolean isNeedPop, PermissionInterface permissionInterface, String... permissions) {

        // The Activity cast and the permission dialogs need an Activity, so any other Context
        // fails fast here.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("参数需传递Activity");
        }

        for (String permission : permissions) {
            //遇到未授予的权限时，交给checkPermission申请或提示后结束，结果由onRequestPermissionsResult返回
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                checkPermission((Activity) context, permission, permissions);
                return;
            }
        }
        // With an empty permissions array the loop does nothing and no callback is made.
        if (permissionInterface != null && permissions.length > 0) {
            permissionInterface.call(true);
        }
    }

    /**
     * Callback for the all-granted case; this class only ever calls it with true.
     */
    public interface PermissionInterface {
        void call(boolean isOk);
    }


}
