package com.cyroza.ecmall.gpermission.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class ActivityUtils {

    /** Class name of the system's runtime-permission prompt (package installer / permission controller). */
    private static final String SYSTEM_PERMISSION_ACTIVITY = "GrantPermissionsActivity";

    /**
     * 判断当前栈顶是否为系统权限Dialog
     *
     * @return true when the top activity of the current task is the system permission prompt
     */
    public static boolean isTopOfSystemPermissionDialog(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Since Android 5.0, this lists only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        // Matched by class-name suffix, so the check holds whichever package hosts the prompt.
        return top != null && top.getClassName().endsWith(SYSTEM_PERMISSION_ACTIVITY);
    }
}
