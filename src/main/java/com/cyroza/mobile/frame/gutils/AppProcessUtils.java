package com.cyroza.mobile.frame.gutils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppProcessUtils {

    /**
     * Returns the name of the running process of this app with the given pid, or null when the
     * pid is not one of them or the list cannot be read.
     */
    public static String getAppProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        // May be null, which is treated like a pid that is not found.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // The first entry with a matching pid wins; running processes do not share a pid.
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
