package com.cyroza.ecmall.setting.set.util;

import android.content.Context;

import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.event.LoginOutEvent;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.ecmall.frame.common.event.EventUtils;

import java.util.HashMap;

/**
 * The settings module's logout, reached by core's LoginUtils through reflection (for instance when
 * the server says the session expired): forgets the session and announces it.
 */
public class LoutUtils {
    public static void loginOut(Context context, boolean sessionTimeOut) {
        GlobalConfig config = GlobalConfig.getInstance();
        config.cookieMap.clear();
        config.cookieInfo = "";
        config.scn = "";
        config.userId = "";
        config.userConfirm = "";
        GlobalConfig.isLogin = false;
        GlobalConfig.profileId = null;
        PreferenceUtils.getSharePreferfence(context);
        PreferenceUtils.setObjectInfo(new HashMap<String, String>(), GlobalConfig.COOKIE_INFO_KEY);
        EventUtils.post(new LoginOutEvent());
    }
}
