package com.cyroza.ecmall.gpermission;

/**
 * Receives the final result of one request.
 */
public interface GomePermissionListener {

    /**
     * @param permissions  所申请的权限
     * @param grantResults 权限申请结果,permissions与grantResults一一对应
     */
    void onGomePermission(String[] permissions, int[] grantResults);
}
