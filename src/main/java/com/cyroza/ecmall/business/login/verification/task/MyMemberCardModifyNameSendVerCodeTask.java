/*
 * Submits the verification code for a name change to URL_MEMBER_MODIFY_NAME_VERIFICATION_CODE. The
 * code goes into an org.json body wrapped by createJsonBuilder, and the reply is parsed as
 * MemberModifyNameBean. Unlike the parameterless tasks, it uses the two-argument base constructor.
 */
package com.cyroza.ecmall.business.login.verification.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.verification.bean.MemberModifyNameBean;
import com.cyroza.ecmall.business.login.verification.constant.UrlConstants;

import org.json.JSONObject;

public class MyMemberCardModifyNameSendVerCodeTask extends GLoginBaseTask<MemberModifyNameBean> {

    private String verifyCode;

    public MyMemberCardModifyNameSendVerCodeTask(Context context, boolean isShowError, String verifyCode) {
        super(context, isShowError);
        this.verifyCode = verifyCode;
    }

    @Override
    public String getServerUrl() {
        return UrlConstants.URL_MEMBER_MODIFY_NAME_VERIFICATION_CODE;
    }

    @Override
    public Class<MemberModifyNameBean> getTClass() {
        return MemberModifyNameBean.class;
    }

    @Override
    public String builder() {
        JSONObject object = new JSONObject();
        // The checked JSONException from org.json requires this catch, and a null verifyCode
        // leaves the key out of the body.
        try {
            object.put("verifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createJsonBuilder(object.toString());
    }
}
