/*
 * Holds the X-Lsdk header name and its value, which reads "android <app id> <version code>;".
 */
package com.cyroza.ecmall.business.login.task.base;

import com.cyroza.ecmall.core.app.AppConfig;
import com.cyroza.mobile.login.LoginManager;

public class GLoginContant {
    public static final String XLSdk = "X-Lsdk";
    /**
     * Built once when the class is initialised, so a later change to the app id in LoginManager
     * does not show up here.
     */
    public static final String XLSDK_VALUE = String.format("android %s %s;", LoginManager.getLoginManager().getAppID(), AppConfig.USERUPDATEVERSONCODE);
}
