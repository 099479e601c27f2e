/*
 * Holds one payment option shown in the UI form. The server-side values are all kept as strings.
 * isChoose and itemType are client-side fields that start as false and 0.
 */
package com.elvitec.business.cashiersdk.entity;

/**
 * ui表单项
 */
public class PayItem {
    /**
     * Defaults to false, so a newly created item starts unselected.
     */
    public boolean isChoose = false;
    /**
     * Starts at 0 until the caller assigns a type.
     */
    public int itemType = 0;

    public String supplierNo;
    public String payModeType;
    public String pageSort;
    public String channelOrderId;
    public String payModeTypeValue;
    public String isPromotion;
    public String bankCode;
    public String bankIma;       //代币账户标识
    public String bankName;
    public String realAmount;
    public String limitShow;
    public String disableUseFlag;
    public String bankRecommendContent;
    public String bankRecommendLogo;
    public String isReCommed;
    public String payMode;
    public String balance;
    public String payTal;
    public String orderNumber;
    /**
     * 代币唤起参数
     */
    public String appJumpUrl;
    /**
     * 代币独立开发者appid
     */
    public String openAppId;
    /**
     * 代币用户授权手机号
     */
    public String gmbyeMoble;

}
