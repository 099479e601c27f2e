/*
 * Stores login-related flags and the saved user name in preferences through PreferenceUtils; each
 * method first calls getSharePreferfence with the application context before any read or write.
 */
package com.cyroza.ecmall.business.login.util;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.mobile.frame.gutils.crypto.DESUtils;

/**
 * 账户信息、第三方登陆时的相关profile的更新.
 */
public class ProfileUtil {

    /**
     * 更新是否自动登陆.
     *
     * @param context
     * @param autoLogin
     */
    public static void setAutoLogin(Context context, boolean autoLogin) {
        PreferenceUtils.getSharePreferfence(context.getApplicationContext());
        PreferenceUtils.setBooleanValue("isAutoLogin", autoLogin);
    }

    /**
     * 更新首次登陆.
     *
     * @param context
     */
    public static void setFirstLogin(Context context) {
        PreferenceUtils.getSharePreferfence(context.getApplicationContext());
        // Only ever writes false; nothing here sets the flag back to true.
        PreferenceUtils.setBooleanValue("isFirstLogin", false);
    }

    /**
     * 更新三方登陆标示.
     *
     * @param context
     * @param isthirdLogin
     */
    public static void setThirdLogin(Context context, boolean isthirdLogin) {
        PreferenceUtils.getSharePreferfence(context.getApplicationContext());
        PreferenceUtils.setBooleanValue("third_login_flag", isthirdLogin);
    }

    /**
     * 更新用户名并清空已保存的密码
     *
     * @param userName
     * @param context
     */
    public static void updateUserNamePassWord(Context context, String userName) {
        PreferenceUtils.getSharePreferfence(context.getApplicationContext());
        try {
            if (!TextUtils.isEmpty(userName)) {
                // The name is stored DES-encrypted with the shared loginDesKey; an empty name
                // leaves the stored one as it is.
                PreferenceUtils.setStringValue("userName", DESUtils.encryptDES(userName, LoginAccountInfoConstants.getInstance().loginDesKey));
            }
            // The password is blanked only when one is stored, and since this follows the
            // encryption in the same try block, a failure to encrypt skips the clearing too.
            if (!TextUtils.isEmpty(PreferenceUtils.getStringValue("password", ""))) {
                PreferenceUtils.setStringValue("password", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
