/*
 * Requests an SMS verification code for the given mobile and operateType over the plain base task.
 * It wraps Login.createJsonMobile's JSON with createJsonBuilder and parses the reply with
 * Login.parseJsonMobile into a GetActivateCode.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.GetActivateCode;
import com.cyroza.ecmall.business.login.bean.Login;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;

/**
 * ============================================================
 * 类功能:获取手机验证码(发生短信)
 * ============================================================
 */
public class GetMobileCodeTask extends GLoginBaseTask<GetActivateCode> {
    private String mobile;
    private String operateType;

    public GetMobileCodeTask(Context context, boolean hasProgress, String mobile, String operateType) {
        super(context, hasProgress);
        this.mobile = mobile;
        this.operateType = operateType;
    }

    @Override
    public String builder() {
        return super.createJsonBuilder(Login.createJsonMobile(mobile, operateType));
    }

    @Override
    public String getServerUrl() {
        // This is the same endpoint as GetMobileVerifyCodeTask, which sends a different body and
        // reads a different response type.
        return Constants.URL_PROFILE_GENERATE_MOBILE_VERIFICATIONCODE;
    }

    @Override
    public GetActivateCode parser(String result) {
        return Login.parseJsonMobile(result);
    }
}
