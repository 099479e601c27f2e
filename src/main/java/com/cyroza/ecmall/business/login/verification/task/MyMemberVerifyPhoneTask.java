/*
 * Asks the server to send a phone-verification message to the member at
 * URL_MEMBER_VERIFY_PHONE_SEND_MESSAGE. The body is a bare empty JSON object, and the reply is
 * parsed as MyMemberCardVerifyBean. onPost skips the base handling and hands the outcome to
 * updateUI for a subclass to override.
 */
package com.cyroza.ecmall.business.login.verification.task;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.verification.bean.MyMemberCardVerifyBean;
import com.cyroza.ecmall.business.login.verification.constant.UrlConstants;

/**
 * 验证手机号 发送信息给会员
 */
public class MyMemberVerifyPhoneTask extends GLoginBaseTask<MyMemberCardVerifyBean> {

    public MyMemberVerifyPhoneTask(Context context, boolean isShowError) {
        super(context, isShowError, false);
    }

    @Override
    public String getServerUrl() {
        return UrlConstants.URL_MEMBER_VERIFY_PHONE_SEND_MESSAGE;
    }

    @Override
    public String builder() {
        JSONObject object = new JSONObject();
        // Returns "{}" directly, without createJsonBuilder wrapping.
        return object.toString();
    }

    @Override
    public Class<MyMemberCardVerifyBean> getTClass() {
        return MyMemberCardVerifyBean.class;
    }

    @Override
    public void onPost(boolean isSuccess, MyMemberCardVerifyBean output, String errorInfo) {
        // The base onPost is bypassed here, so all response handling depends on updateUI.
        updateUI(isSuccess, output, errorInfo);
    }

    /**
     * Does nothing unless a subclass overrides it, so the result is discarded by default.
     */
    public void updateUI(boolean isSuccess, MyMemberCardVerifyBean output, String errorInfo) {

    }
}
