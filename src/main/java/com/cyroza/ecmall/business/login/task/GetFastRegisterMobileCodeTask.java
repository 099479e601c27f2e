/*
 * Requests an SMS verification code over the HTTPS base task. It uses the same body builder and
 * reply parser as GetMobileCodeTask but a different endpoint.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.GetActivateCode;
import com.cyroza.ecmall.business.login.bean.Login;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseHttpsTask;
import com.cyroza.ecmall.business.login.util.Constants;

/**
 * ============================================================
 * 类功能:获取手机验证码(发生短信)
 * ============================================================
 */
public class GetFastRegisterMobileCodeTask extends GLoginBaseHttpsTask<GetActivateCode> {
    private String mobile;
    private String operateType;

    public GetFastRegisterMobileCodeTask(Context context, boolean hasProgress, String mobile, String operateType) {
        super(context, hasProgress);
        this.mobile = mobile;
        this.operateType = operateType;
    }

    @Override
    public String builder() {
        // The JSON from Login.createJsonMobile is returned as is, without the createJsonBuilder
        // wrapping that GetMobileCodeTask applies to the same JSON.
        return Login.createJsonMobile(mobile, operateType);
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_VACCOUNT_GET_LOGIN_PASSWORD;
    }

    @Override
    public GetActivateCode parser(String result) {
        return Login.parseJsonMobile(result);
    }
}
