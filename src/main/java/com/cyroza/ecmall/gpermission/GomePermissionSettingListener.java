package com.cyroza.ecmall.gpermission;

/**
 * 权限去设置页面回调
 */
public interface GomePermissionSettingListener {
    /**
     * 权限设置回调
     */
    void onGomePermissionSetting();
}
