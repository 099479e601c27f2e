/*
 * Works out which of a fixed pair of required permissions, READ_PHONE_STATE and
 * WRITE_EXTERNAL_STORAGE, are missing from a given set. It also recognises one launch page class
 * name that callers can filter on.
 */
package com.cyroza.ecmall.gpermission.util;

import android.Manifest;
import android.text.TextUtils;

import com.cyroza.ecmall.gpermission.PermissionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 必要权限处理
 */

public class NecessaryPermissionUtils {

    public final static String GOME_FILTER_NAME = "com.cyroza.ecmall.home.LaunchActivity";
    public static boolean isGomeNeedfilterPage(String className) {
        // This is an exact, case-sensitive match; a null or empty name gives false.
        if (!TextUtils.isEmpty(className) && className.equals(NecessaryPermissionUtils.GOME_FILTER_NAME)) {
            return true;
        }
        return false;
    }

    /**
     * 判断传入的 permissionNames 缺少哪些必要权限
     */
    public static List<PermissionItem> needNecessaryPermissions(PermissionItem[] permissionNames){
        List<PermissionItem> necessaryPermissions = new ArrayList<>();
        // A null array yields an empty list.
        if (permissionNames!=null){
            PermissionItem[] gomeNecessaryPermissions = getGomeNecessaryPermissions();
            for (int i = 0; i < gomeNecessaryPermissions.length; i++) {
                // Presence is decided by PermissionItem.equals, which compares names rather than
                // permission strings.
                boolean contains = isContains(permissionNames, gomeNecessaryPermissions[i]);
                if (!contains){
                    necessaryPermissions.add(gomeNecessaryPermissions[i]);
                }
            }
        }

        return necessaryPermissions;
    }



    public static boolean isContains(PermissionItem[] strings, PermissionItem pname){
        // A null array or item gives false; a null element inside the array throws
        // NullPointerException.
        if (strings==null || pname == null){
            return false;
        }
        for (int i = 0; i < strings.length; i++) {
            boolean equals = strings[i].equals(pname);
            if (equals){
                return true;
            }
        }

        return false;
    }

    public static PermissionItem[] getGomeNecessaryPermissions() {
        // Each call makes a new array and new items, with only the permission string set, phone
        // state first and then storage.
        PermissionItem[] permissionItems = new PermissionItem[2];
        PermissionItem permissionItem = new PermissionItem(Manifest.permission.READ_PHONE_STATE);
        permissionItems[0] = permissionItem;

        permissionItem = new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionItems[1] =permissionItem;

        return permissionItems;
    }
}
