/*
 * Static helper whose modifyLoginState logs out by calling LoginUtils.loginOut(true), alongside a
 * static GlobalConfig reference.
 */
package com.cyroza.ecmall.core.http;

import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.util.LoginUtils;

public class HttpBuilder {
    public static GlobalConfig config = GlobalConfig.getInstance();

    public static void modifyLoginState() {
        LoginUtils.loginOut(true);
    }

}
