/*
 * Requests an SMS code for member login through the HTTPS base task, posting to
 * URL_MEMBER_LOGIN_SEND_MESSAGE. The body holds mobile, type and repeaterModel, and type depends
 * on whether a phone was given.
 */
package com.cyroza.ecmall.business.login.verification.task;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseHttpsTask;
import com.cyroza.ecmall.business.login.verification.bean.MemberLoginSendMessage;
import com.cyroza.ecmall.business.login.verification.constant.UrlConstants;

public class MemberLoginSendMsgTask extends GLoginBaseHttpsTask<MemberLoginSendMessage> {

    private String mPhone;
    /** 1代表其他方式进入 2 代表从验证新手机进入*/
    public static final String REPEATER_MODEL_FORM_OTHERS = "1";
    public static final String REPEATER_MODEL_FORM_VERIFY_NEW_MOBILE = "2";
    /**
     * Sent unchanged; the presenter passes "1" or "2", which match the two constants above.
     */
    private String repeaterModel;

    public MemberLoginSendMsgTask(Context context, boolean isShowError, String phone, String model) {
        super(context, isShowError);
        mPhone = phone;
        repeaterModel = model;
    }

    @Override
    public String getServerUrl() {
        return UrlConstants.URL_MEMBER_LOGIN_SEND_MESSAGE;
    }

    @Override
    public Class<MemberLoginSendMessage> getTClass() {
        return MemberLoginSendMessage.class;
    }

    @Override
    public String builder() {
        JSONObject object = new JSONObject();
        try {
            // An empty or null phone sends mobile "" with type "2", and a non-empty phone sends
            // that number with type "1"; for example, null gives mobile "" and type "2".
            object.put("mobile", TextUtils.isEmpty(mPhone) ? "" : mPhone);
            object.put("type", TextUtils.isEmpty(mPhone) ? "2" : "1");
            object.put("repeaterModel", repeaterModel);
        } catch (Exception e) {

        }
        return createJsonBuilder(object.toString());
    }
}
