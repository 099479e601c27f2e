/*
 * Holds the keys and fixed values shared by the auth login flow: the scheme, host, path and
 * package of the app that is launched, the query keys AuthLoginUtils writes into the outgoing URI,
 * the keys it reads back from the callback URI, and the result codes it passes to the listener.
 */
package com.cyroza.ecmall.login.auth.util;

public class AuthLoginConstant {
    public static final String LOGIN_AUTH_SDK_VERSION = "0.1.0.0";
    public static String GOME_PLUS_LAUNCHER_SCHEME = "gomeplusapp";
    public static String GOME_PLUS_LAUNCHER_HOST = "m.shop.example";
    public static String GOME_PLUS_LAUNCHER_PATH = "loginauth.html";
    public static String GOME_PLUS_PACKAGE_NAME = "com.cyroza.eshopnew";

    /**
     * Same key as AUTH_PARAM_KEY_APPID, so the app id is sent and read back under one name.
     */
    public static String AUTH_CALLBACK_PARAM_KEY_APPID = "ai";

    /**
     * 生成uri相关字段
     */
    public static String AUTH_PARAM_KEY_APPID = "ai";//申请开发者后分配好的appID
    public static String AUTH_PARAM_KEY_PACKAGE_NAME = "packageName";//应用包名
    public static String AUTH_PARAM_KEY_RK = "rk";//RSA加密秘钥
    public static String AUTH_PARAM_KEY_DM = "dm";
    /**
     * The random token sent under this key is expected back under AUTH_CALLBACK_PARAM_KEY_TA and
     * must match.
     */
    public static String AUTH_PARAM_KEY_TA = "ta";
    public static String AUTH_PARAM_KEY_AN = "an";//调用方应用名称
    public static String AUTH_PARAM_KEY_V = "v";//SDK版本信息
    public static String AUTH_PARAM_KEY_CALLBACK = "cb";//调用方接收回调信息urlscheme


    /**
     * 回调uri相关参数
     */
    public static String AUTH_CALLBACK_PARAM_KEY_C = "c";
    public static String AUTH_CALLBACK_PARAM_KEY_AR = "ar";
    public static String AUTH_CALLBACK_PARAM_KEY_ES = "es";
    public static String AUTH_CALLBACK_PARAM_KEY_HOST = "m.shop.example";
    public static String AUTH_CALLBACK_PARAM_KEY_PATH = "sdkloginresult";
    public static String AUTH_CALLBACK_PARAM_KEY_EC = "ec";
    public static String AUTH_CALLBACK_PARAM_KEY_TA = "ta";


    /**
     * Only the success code is compared with the callback's ar value; the other three are also
     * produced locally when parsing fails.
     */
    public static String AUTH_RESULT_SUCCESS = "200";//授权成功
    public static String AUTH_RESULT_CANCEL = "2001";//授权取消
    public static String AUTH_RESULT_ERROR_PARAM = "2002";//参数错误
    public static String AUTH_RESULT_FAILED = "2003";//授权失败

}
