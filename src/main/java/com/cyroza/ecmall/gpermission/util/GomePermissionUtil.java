/*
 * Turns a list of denied permission strings into one sentence for the user. It takes labels from
 * GomePermissionName, the template from string resources, and the leading text from
 * GomePermissionConfigManager.
 */
package com.cyroza.ecmall.gpermission.util;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.ecmall.gpermission.R;
import com.cyroza.ecmall.gpermission.config.GomePermissionConfigManager;

import java.util.Arrays;
import java.util.List;

public class GomePermissionUtil {

    /**
     * 获取权限中文提示说明
     */
    public static String getDeniedPermissionNames(Context context, boolean showRationale, List<String> deniedList) {
        //权限名称
        StringBuilder sbName = new StringBuilder();
        //权限用途说明
        StringBuilder sbDesc = new StringBuilder();
        // Example: READ_CALENDAR, WRITE_CALENDAR and CAMERA give the labels 日历、相机 and the
        // descriptions 日历显示、扫一扫、图片上传、图片保存, because the second calendar label is already present.
        for (String deniedPermission : deniedList) {
            //deniedPermission = android.permission.READ_CALENDAR
            String permissionName = GomePermissionName.getPermissionName(deniedPermission);
            // Permissions without a mapping are skipped.
            if (!TextUtils.isEmpty(permissionName)) {
                //permissionName = 日历|日历显示
                String[] nameAndDesc = permissionName.split("\\|");
                if (nameAndDesc != null && nameAndDesc.length > 1) {
                    //该权限名称尚未添加时才往后添加
                    if (sbName.indexOf(nameAndDesc[0]) < 0) {
                        //得到的字符串=日历、
                        sbName.append(nameAndDesc[0]).append("、");
                        //得到的字符串=日历显示、
                        sbDesc.append(nameAndDesc[1]).append("、");
                    }
                }
            }
        }
        String message = "";
        // With showRationale, the rationale resource text is appended to the base template before
        // formatting.
        if (showRationale){
            message = context.getResources().getString(R.string.gpermission_dialog_msg)
                    + context.getResources().getString(R.string.gpermission_dialog_msg_rationale);
        }else {
            message = context.getResources().getString(R.string.gpermission_dialog_msg);
        }

        String name = GomePermissionConfigManager.getInstance(context).getToastStr();
        String deniedPermissionNames = "";
        //非空处理
        if (sbName.length() > 0 && sbDesc.length() > 0) {
            //去掉字符串最后面的顿号、
            sbName.deleteCharAt(sbName.length() - 1);
            sbDesc.deleteCharAt(sbDesc.length() - 1);
            // The template receives, in order, the configured text, the label list and the
            // description list. If no permission had a mapping, the result stays empty.
            deniedPermissionNames = String.format(message, name, sbName, sbDesc);
        }
        return deniedPermissionNames;
    }

    public static String getPermissionDeniedMsg(Context context, String... permissions) {
        String permissionMsg="";
        if (permissions!=null && permissions.length > 0){
            // init must run first, because getPermissionName builds the map only when its argument
            // is empty.
            GomePermissionName.init();
            // 没有权限的message
            permissionMsg = GomePermissionUtil.getDeniedPermissionNames(context,false,Arrays.asList(permissions));
        }
        return permissionMsg;
    }
}
