package com.elvitec.business.cashiersdk.entity;

/**
 * WeChat Pay's request parameters as the server hands them over (sdkInfo.key), copied into PayReq.
 */
public class WxPayEntity {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    /**
     * Named packageValue because package is a reserved word in Java.
     */
    public String packageValue;
    public String sign;

}
