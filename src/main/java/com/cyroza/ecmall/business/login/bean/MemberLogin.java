/*
 * Login response carrying member details such as app id, mobile numbers, captcha flag, fail code,
 * digit and ttl, some as public fields and the rest behind accessors. The risk check is derived
 * from the mobileUseDX string rather than from a stored flag.
 */
package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

public class MemberLogin extends BaseResponse {
    public String appId;
    /**
     * Primitive int, so it reads 0 when the response does not set it.
     */
    private int digit;
    private String failCode;
    private String hqmBindTips;
    private String hqmLoginIntroduce;
    /**
     * Public String flag read directly by callers; no method here interprets it.
     */
    public String isNeedCaptcha;
    private boolean isRiskIntercepted;
    public String mobile;
    public String msgAlertContent;
    private String mobileUseDX;
    public String profileID;
    private String onlineMoble;
    private String storeMobile;
    /**
     * Like digit, an int that defaults to 0 until set; no unit or range is enforced here.
     */
    private int ttl;

    public int getDigit() {
        return this.digit;
    }

    public String getFailCode() {
        return this.failCode;
    }

    public String getHqmBindTips() {
        return this.hqmBindTips;
    }

    public String getHqmLoginIntroduce() {
        return this.hqmLoginIntroduce;
    }

    public String getMobileUseDX() {
        return this.mobileUseDX;
    }

    public String getOnlineMoble() {
        return this.onlineMoble;
    }

    public String getStoreMobile() {
        return this.storeMobile;
    }

    public int getTtl() {
        return this.ttl;
    }

    /**
     * Returns true only when mobileUseDX is "Y" in any letter case, e.g. "y" gives true while "N"
     * or null gives false; calling equalsIgnoreCase on the literal keeps a null value from
     * throwing.
     */
    public boolean isRiskIntercepted() {
        return "Y".equalsIgnoreCase(getMobileUseDX());
    }

    public void setDigit(int digit) {
        this.digit = digit;
    }

    public void setFailCode(String failCode) {
        this.failCode = failCode;
    }

    public void setHqmBindTips(String hqmBindTips) {
        this.hqmBindTips = hqmBindTips;
    }

    public void setHqmLoginIntroduce(String hqmLoginIntroduce) {
        this.hqmLoginIntroduce = hqmLoginIntroduce;
    }

    public void setMobileUseDX(String mobileUseDX) {
        this.mobileUseDX = mobileUseDX;
    }

    public void setOnlineMoble(String onlineMoble) {
        this.onlineMoble = onlineMoble;
    }

    public void setStoreMobile(String storeMobile) {
        this.storeMobile = storeMobile;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }
}
