/*
 * Turns an implicit activity intent into an explicit one that targets the matching activity
 * declared for the caller's own process. fixedIntentResolveByProcessName gets the current process
 * name from AppProcessUtils. getTargetResolveInfo scans the activities the package manager
 * resolves for the intent and picks the one with that process name. getTargetIntentByResolveIntent
 * then builds a component-only intent from the match, and null passes through when the name is
 * empty, the query fails or nothing matches.
 */
package com.cyroza.ecmall.core.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.cyroza.mobile.frame.gutils.AppProcessUtils;

import java.util.List;

public class IntentResolveInfoUtils {

    public static Intent fixedIntentByProcessName(Context context, Intent intent) {
        return getTargetIntentByResolveIntent(fixedIntentResolveByProcessName(context, intent));
    }

    public static ResolveInfo fixedIntentResolveByProcessName(Context context, Intent intent) {
        String processName = AppProcessUtils.getAppProcessName(context, android.os.Process.myPid());
        if (TextUtils.isEmpty(processName)) return null;
        ResolveInfo resolveInfo = getTargetResolveInfo(context, intent, processName);
        // A match is returned only with its application info present, because
        // getTargetIntentByResolveIntent reads the package name from it.
        if (resolveInfo != null && resolveInfo.activityInfo != null && resolveInfo.activityInfo.applicationInfo != null) {
            return resolveInfo;

        }
        return null;
    }

    public static Intent getTargetIntentByResolveIntent(ResolveInfo resolveInfo) {
        if (resolveInfo != null) {
            ComponentName componentName = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
            // The new intent carries only the component; the action and data of the queried intent
            // are not copied.
            return new Intent().setComponent(componentName);
        }
        return null;
    }

    private static ResolveInfo getTargetResolveInfo(Context context, Intent intent, String processName) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = null;
        try {
            resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        for (ResolveInfo ri : resolveInfoList) {
            ActivityInfo activityInfo = ri.activityInfo;
            // Process names are compared ignoring case, and the first match in list order wins.
            if (activityInfo != null && !TextUtils.isEmpty(activityInfo.processName) && ri.activityInfo.processName.equalsIgnoreCase(processName)) {
                return ri;
            }
        }
        return null;
    }

}
