package com.cyroza.ecmall.business.login.bean;

import java.io.Serializable;

/**
 * Plain serializable holder with public String fields and no logic; every field starts null.
 */
public class FastLoginBean implements Serializable {
    /**
     * 签名
     */
    public String sign;
    /**
     * 用户手机号
     */
    public String mobile;
    /**
     * 请求时间戳
     */
    public String reqTime;
    /**
     * 请求ID
     */
    public String requestId;
    /**
     * 验证码
     */
    public String captcha;
    /**
     * 调用方的appid
     */
    public String appId;
    /**
     * 验证码生产渠道(APP,PAD)
     */
    public String type;
    /**
     * 验证码渠道(APP/H5)
     */
    public String reqInfo;
    /**
     * 请求来源系统编码
     */
    public String invokeFrom;
    /**
     *  验证码根据会话ID生成
     */
    public String verifyCode;
}
