package com.cyroza.ecmall.business.login.bean;

/**
 * 第三方登录入口：code（wechart、qq、alipay、sina、gome、oauth ...）、名称和图标地址
 */
public class ThirdLogin {
    public String loginCode;
    public String loginName;
    public String imgPath;
}
