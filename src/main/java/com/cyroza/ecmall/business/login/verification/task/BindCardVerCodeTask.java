/*
 * Verifies an SMS code for card binding. The mobile number and verifyCode go into a fastjson body
 * wrapped by createJsonBuilder and sent to URL_BIND_CARD_VER_CODE, and the reply is parsed as
 * MemberLoginSendMessage. mobile is public and is read only when builder runs, so it can be
 * changed before the task executes.
 */
package com.cyroza.ecmall.business.login.verification.task;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.verification.bean.MemberLoginSendMessage;
import com.cyroza.ecmall.business.login.verification.constant.UrlConstants;

public class BindCardVerCodeTask extends GLoginBaseTask<MemberLoginSendMessage> {
    public String mobile;
    private String mCode;

    public BindCardVerCodeTask(Context context, boolean isShowError, String phone, String code) {
        super(context, isShowError);
        this.mobile = phone;
        this.mCode = code;
    }

    @Override
    public String getServerUrl() {
        return UrlConstants.URL_BIND_CARD_VER_CODE;
    }

    @Override
    public Class<MemberLoginSendMessage> getTClass() {
        return MemberLoginSendMessage.class;
    }

    @Override
    public String builder() {
        JSONObject object = new JSONObject();
        // Any runtime exception from put is swallowed here, and the body is built from whatever
        // keys were already added.
        try {
            object.put("mobile", mobile);
            object.put("verifyCode", mCode);
        } catch (Exception e) {

        }
        return createJsonBuilder(object.toString());
    }
}
