/*
 * Coupon data holder with two static helpers. One builds the JSON request for activating a coupon.
 * The other turns a coupon-detail reply into a Coupon. A failed reply keeps only the failure state
 * and message, while a successful one fills five coupon fields from the content object. The
 * remaining fields are only set through setters or direct access.
 */
package com.cyroza.ecmall.business.login.bean;

import android.text.TextUtils;

import com.cyroza.ecmall.core.task.response.JsonResult;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国美E卷
 */
public class Coupon implements Serializable {
    public String couponId;
    public String couponName;
    public String couponAmount;
    public String couponExpirationDate;
    public String couponDesc;

    /**
     * Set by parseCouponDetail from the reply; a bean made any other way keeps false until
     * setSuccess is called.
     */
    public boolean isSuccess;
    /** 错误提示信息 */
    public String errorMessage;
    /** 是否选中 */
    public boolean isSelect;
    /** 有效期起始时间 */
    public String startDate;
    /** 有效期截止时间 */
    public String endDate;

    /**
     * Not filled by parseCouponDetail, and neither are balance, failReason, isSelect, startDate
     * and endDate.
     */
    public String id;
    /** 余额 */
    public String balance;
    /** 失败原因 */
    public String failReason;

    /** 创建激活优惠券请求json */
    public static String createRequestActivateCouponJson(String couponNo, String activationCode, String inputText) {
        // Maps couponNo to "couponNo", activationCode to "activeCode" and inputText to "captcha";
        // a null argument leaves its key out, as org.json put removes a key set to null.
        JSONObject object = new JSONObject();
        try {
            object.put("couponNo", couponNo);
            object.put("activeCode", activationCode);
            object.put("captcha", inputText);
        } catch (JSONException e) {
            // On an exception the keys added so far are still returned, so the request JSON can be
            // partial.
            e.printStackTrace();
        }

        return object.toString();
    }

    /** 解析优惠券信息 */
    public static Coupon parseCouponDetail(String data) {
        // Only null or empty input returns null; any other string yields a Coupon.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        JsonResult result = new JsonResult(data);
        Coupon coupon = new Coupon();
        coupon.setSuccess(result.isSuccess);
        // On failure the server's failReason becomes errorMessage, and the coupon fields stay
        // null.
        if (!result.isSuccess) {
            coupon.setErrorMessage(result.failReason);
            return coupon;
        }
        JSONObject object = result.jsContent;
        try {
            // getString throws on a missing key, and all five reads share one try, so the first
            // missing key leaves it and every later field null.
            coupon.couponId = object.getString("ticketID");
            coupon.couponName = object.getString("ticketName");
            coupon.couponAmount = object.getString("ticketAmount");
            coupon.couponExpirationDate = object.getString("ticketExpirationDate");
            coupon.couponDesc = object.getString("ticketDesc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return coupon;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

}
