package com.cyroza.ecmall.business.login.bean;

/**
 * QQ 授权返回的登录信息
 */
public class QQLoginInfo {
    public String openid;
    public String access_token;
    public String expires_in;
}
