package com.cyroza.ecmall.setting.set.util;

import android.content.Context;

import com.cyroza.ecmall.business.login.task.LoginOutTask;

/**
 * The settings module's logout, reached by core's LoginUtils through reflection (for instance when
 * the server says the session expired): the login module's local wipe (session, cookies, stored
 * profile), which also announces it.
 */
public class LoutUtils {
    /**
     * Name and signature are looked up by reflection; sessionTimeOut is unused.
     */
    public static void loginOut(Context context, boolean sessionTimeOut) {
        LoginOutTask.loginOutclear(context);
    }
}
