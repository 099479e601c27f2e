/*
 * Runs a runtime-permission request. A Builder collects permission strings, dialog flags and two
 * listeners, and the private constructor copies them into a Bundle under fixed string keys.
 * applyPermission asks GomePermission which permissions are still denied; if none are, the
 * listener is told directly and nothing is started. Otherwise it finishes permission activities
 * registered for the same caller class, hands the listeners to GomePermissionActivity through
 * static setters, and starts that activity with the bundle plus a caller key of the form
 * context.toString()|timestamp, the shape GomePermissionListenerUtils parses.
 */
package com.cyroza.ecmall.gpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyroza.ecmall.gpermission.util.ActivityUtils;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 权限管理
 */
public class GomePermissionManager {
    public static final int RXREQUESTCODE = 0xFE;
    /**
     * Each manager builds one bundle and reuses it on every applyPermission call; only the caller
     * key is rewritten per call.
     */
    private Bundle mBundle = new Bundle();
    private GomePermissionListener mGomePermissionListener;
    private GomePermissionSettingListener mGomePermissionSettingListener;

    public static class Builder {
        private String[] mPermissions;
        /**
         * All three dialog flags default to true when the Builder never sets them.
         */
        private boolean mDialogisShow = true;
        private boolean mDialogisShowRationale = true;
        private boolean mDialogisCancel = true;
        private GomePermissionListener mGomePermissionListener;
        private GomePermissionSettingListener mGomePermissionSettingListener;

        /**
         * @param permission 权限列表
         */
        public Builder(PermissionItem[] permission) {
            // Only each item's permission string is kept, in the given order; imageId and name are
            // dropped. A null array or a null element throws NullPointerException here.
            mPermissions = new String[permission.length];
            for (int i = 0; i < permission.length; i++) {
                mPermissions[i] = permission[i].permission;
            }
        }

        /**
         * build
         *
         * @return new GomePermissionManager
         */
        public GomePermissionManager builder() {
            return new GomePermissionManager(this);
        }

        /**
         * Set whether the dialog can be cancelled
         *
         * @param cancel true cancelable, otherwise not
         * @return current Builder
         */
        public Builder setDialogCancel(boolean cancel) {
            mDialogisCancel = cancel;
            return this;
        }

        /**
         * Set whether the dialog is shown
         *
         * @param reject true show, otherwise not
         * @return current Builder
         */
        public Builder setDialogisShow(boolean reject) {
            mDialogisShow = reject;
            return this;
        }

        /**
         * 设置说明对话框是否显示
         *
         * @return 当前Builder
         */
        public Builder setDialogisShowRationale(boolean reject) {
            mDialogisShowRationale = reject;
            return this;
        }

        /**
         * 权限监听回调
         */
        public Builder setGomePermissionListener(GomePermissionListener gomePermissionListener) {
            mGomePermissionListener = gomePermissionListener;
            return this;
        }

        /**
         * 去设置页面回调
         */
        public Builder setGomePermissionSettingListener(GomePermissionSettingListener gomePermissionSettingListener) {
            mGomePermissionSettingListener = gomePermissionSettingListener;
            return this;
        }
    }

    /**
     * 判断是否可以启动权限Activity
     *
     * @return true 启动，false 不启动
     */
    private boolean isStartPermissionActivity(Context context) {

        // This is the Builder's permission array, stored in the constructor.
        String[] strings = mBundle.getStringArray("intent_key_multiple_permissions");
        //返回值是没有授权的权限列表
        List<String> deniedList = GomePermission.requestPermission(context, strings);
        //判断是否已经全部授权
        if (strings != null && deniedList.size() <= 0) {
            // Every result code is 0 because a new int array is zero-filled. That lets the
            // listener see the whole request as granted without the activity being started. The
            // call happens inside this check and is skipped when no listener was set.
            if (mGomePermissionListener != null) {
                mGomePermissionListener.onGomePermission(strings, new int[strings.length]);
            }
            // Returning false stops applyPermission from starting the activity once everything is
            // granted.
            return false;
        }
        /**
         * 增加Activity处理 begin
         * 判断是否已经有权限Activity存在界面，并销毁旧的权限Activity，之后总是启动新的Activity
         */
        if (!isHasGPListenerForActivity(context)) {
            return true;
        }
        // Both outcomes of isHasGPListenerForActivity end in true. The call matters because it can
        // finish earlier permission activities, and any request with a denied permission goes on
        // to start a new one.
        return true;
        /**
         * 增加Activity处理 end
         */
    }

    /**
     * 权限Activity判断
     */
    private boolean isHasGPListenerForActivity(Context context) {
        //判断是否该Activity已经在启动页面了
        if (!GomePermissionListenerManager.getInstance().isContainsGomePermissionListeners(context.getClass().getName())) {
            // No permission activity is registered for this caller class, so there is nothing to
            // finish.
            return false;
        }

        //判断当前栈顶是否为系统权限Dialog
        if (ActivityUtils.isTopOfSystemPermissionDialog(context)) {
            // While the system permission dialog is on top, the registered activities are left
            // running.
            return true;
        }

        //销毁Activity
        List<SoftReference<Activity>> softActivityList = GomePermissionListenerManager.getInstance()
                .findPermissionActivityListener(context.getClass().getName());
        // The garbage collector may already have cleared a soft reference; those entries are
        // skipped.
        for (SoftReference<Activity> actVivitySoftReference : softActivityList) {
            if (actVivitySoftReference != null && actVivitySoftReference.get() != null) {
                actVivitySoftReference.get().finish();
            }
        }
        return false;
    }

    /**
     * 开始权限设置
     */
    public void applyPermission(Context context) {
        //返回值是否可以启动权限Activity
        boolean isStartPermissionActivity = isStartPermissionActivity(context);
        if (isStartPermissionActivity) {
            // The listeners live in static fields, so they must be set before startActivity, and a
            // later applyPermission call overwrites them.
            GomePermissionActivity.setGomePermissionListener(mGomePermissionListener);
            GomePermissionActivity.setGomePermissionSettingListener(mGomePermissionSettingListener);

            Intent intent = new Intent(context, GomePermissionActivity.class);

            StringBuilder sb = new StringBuilder();
            // Example: a context whose toString() is MainActivity@1a2b, called at time 5000, gives
            // MainActivity@1a2b|5000. Calls from the same context at different milliseconds get
            // different keys.
            sb.append(context.toString()).append("|").append(System.currentTimeMillis());
            mBundle.putString("intent_key_activity_classname", sb.toString());

            intent.putExtras(mBundle);
            context.startActivity(intent);
        }
    }

    /**
     * This constructor can only be reached through Builder.builder(). isStartPermissionActivity
     * reads back the permissions key written here.
     */
    private GomePermissionManager(Builder builder) {
        mBundle.putStringArray("intent_key_multiple_permissions", builder.mPermissions);
        mBundle.putBoolean("intent_key_dialog_cancel", builder.mDialogisCancel);
        mBundle.putBoolean("intent_key_show_rationale_dialog", builder.mDialogisShowRationale);
        mBundle.putBoolean("intent_key_show_dialog", builder.mDialogisShow);
        mGomePermissionListener = builder.mGomePermissionListener;
        mGomePermissionSettingListener = builder.mGomePermissionSettingListener;
    }
}
