/*
 * Checks permissions and, when any is missing, shows a non-cancelable prompt. The prompt's button
 * either requests the permissions with RXREQUESTCODE or opens system settings. mSdk23 chooses the
 * path: if both the device and the app's targetSdkVersion are 23 or higher, requestPermission
 * checks with ContextCompat; otherwise it checks with PermissionChecker. The shared singleton
 * holds isDialogShow and dialogActivity, so repeated calls from the same Activity don't stack
 * prompts. A false return only means the prompt was shown; any grant arrives later through the
 * Activity's permission result callback.
 */
package com.cyroza.mcp.wap.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import java.lang.ref.WeakReference;

public class RxPermissionManager {
    private static final String TAG = "RxPermissionManager";
    public static final int RXREQUESTCODE = 0xFE;
    private static RxPermissionManager rxPermissionManager;

    /**
     * Created on first call and kept in a static field, so every caller shares the same dialog
     * flag.
     */
    public static RxPermissionManager getInstance() {
        if (rxPermissionManager == null) {
            rxPermissionManager = new RxPermissionManager();
        }
        return rxPermissionManager;
    }
    private boolean isDialogShow = false;
    private WeakReference<Activity> dialogActivity;

    // 系统版本和targetSdkVersion都不低于23时才使用运行时权限
    private boolean mSdk23(Context context){
        // If the package lookup fails, targetSdkVersion stays 0 and the method returns false,
        // which selects the pre-23 path.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return Build.VERSION.SDK_INT >= 23 && targetSdkVersion >= 23;
    }
    /**
     * The first denied permission ends the loop. A context that is not an Activity gets false
     * without any prompt.
     */
    private boolean checkForLowPermission(Context activity,String...permissions){
        boolean check = true;
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                check = false;
                break;
            }
        }
        if (check) {
            return true;
        } else {
            if (activity instanceof Activity) {
                showNormalDialog((Activity) activity,permissions);
            }
        }
        return false;
    }
    /**
     * Returns true only if every permission is granted, and also true for an empty list since the
     * loop never runs. Otherwise it returns false, after showing the prompt when the context is an
     * Activity.
     */
    public boolean requestPermission(Context activity,String... permissions){
        if(!mSdk23(activity)){
            return checkForLowPermission(activity,permissions);
        }
        boolean check = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                check = false;
                break;
            }
        }
        if (check) {
            return true;
        } else {
            if (activity instanceof Activity) {
                showNormalDialog((Activity) activity,permissions);
            }
        }
        return false;
    }

    public void showNormalDialog(final Activity activity, final String ...permissions) {
        // Cleared only by the positive button, and the dialog can't be cancelled, so a prompt is
        // never lost. The flag only holds for the Activity that showed the dialog.
        if (isDialogShow && dialogActivity != null && dialogActivity.get() == activity) return;
        isDialogShow = true;
        // A WeakReference is used so the remembered dialog owner does not keep a destroyed
        // Activity in memory.
        dialogActivity = new WeakReference<>(activity);
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(activity);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("未保证您正常，安全使用悦购，需要获取您的权限,请允许");
        normalDialog.setPositiveButton("去允许",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        isDialogShow = false;
                        // mSdk23 is checked again at click time. On the runtime path the system
                        // permission request follows; otherwise the general Settings screen opens,
                        // since there is no runtime request to make.
                        if(mSdk23(activity)){
                            ActivityCompat.requestPermissions(activity, permissions, RXREQUESTCODE);
                        }else{
                            Intent intent = new Intent(
                                    android.provider.Settings.ACTION_SETTINGS);
                            activity.startActivity(intent);
                        }
                    }
                });
        normalDialog.setCancelable(false);
        normalDialog.show();
    }

    /**
     * Callback that receives whether the requested permission was allowed.
     */
    public static interface PermissionInterface {
        void call(boolean isAllow);
    }

}
