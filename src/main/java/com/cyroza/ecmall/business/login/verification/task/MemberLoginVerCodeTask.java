/*
 * Submits a typed code for member-login verification to URL_MEMBER_VERIFICATION_CODE over the
 * HTTPS base task. The body holds code, type and repeaterModel with no mobile number, and the
 * reply is parsed as MemberLoginSendMessage.
 */
package com.cyroza.ecmall.business.login.verification.task;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseHttpsTask;
import com.cyroza.ecmall.business.login.verification.bean.MemberLoginSendMessage;
import com.cyroza.ecmall.business.login.verification.constant.UrlConstants;

public class MemberLoginVerCodeTask extends GLoginBaseHttpsTask<MemberLoginSendMessage> {

    private String mCode;
    private String mType;
    private String repeaterModel;

    public MemberLoginVerCodeTask(Context context, boolean isShowError, String code, String type, String model) {
        super(context, isShowError);
        mCode = code;
        mType = type;
        repeaterModel = model;
    }

    @Override
    public String getServerUrl() {
        return UrlConstants.URL_MEMBER_VERIFICATION_CODE;
    }

    @Override
    public Class<MemberLoginSendMessage> getTClass() {
        return MemberLoginSendMessage.class;
    }

    @Override
    public String builder() {
        JSONObject object = new JSONObject();
        // fastjson's put declares no checked exception, so unlike the org.json tasks no try block
        // is needed.
        object.put("code", mCode);
        object.put("type", mType);
        object.put("repeaterModel", repeaterModel);
        return createJsonBuilder(object.toString());
    }
}
