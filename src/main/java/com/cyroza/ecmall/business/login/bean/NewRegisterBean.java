package com.cyroza.ecmall.business.login.bean;

/**
 * What the register page collects for NewRegisterTask.
 */
public class NewRegisterBean {
    public String mobile;
    public String passWord;
    public String verifyCodeCode;
    public String recommendCode;
    public String phoneMac;
    public String phoneImei;
}
