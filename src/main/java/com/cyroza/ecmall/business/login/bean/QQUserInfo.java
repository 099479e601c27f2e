package com.cyroza.ecmall.business.login.bean;

/**
 * QQ 用户资料，带上授权得到的登录信息一起交给服务器
 */
public class QQUserInfo {
    public String nickname;
    public String figureurl_qq_2;
    public QQLoginInfo qqLoginInfo;
}
