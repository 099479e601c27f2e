/*
 * Declares two callbacks that an implementer supplies to start app initialization, one without and
 * one with permissions.
 */
package com.cyroza.ecmall.core.app;

public interface PermissionInitListener {
    /**
     * App初始化 在点击了权限dialog后初始化
     */
    void initApp();

    /**
     * App初始化 在点击了权限dialog后初始化
     */
    void initAppWithPermission();
}
