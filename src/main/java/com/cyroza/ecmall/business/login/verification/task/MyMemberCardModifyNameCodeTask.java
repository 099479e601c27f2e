/*
 * Asks the server to send a member a verification code for changing their name. The request body
 * is a bare empty JSON object that is not wrapped by createJsonBuilder. onPost forwards the result
 * to updateUI, an empty hook meant to be overridden by a subclass.
 */
package com.cyroza.ecmall.business.login.verification.task;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.verification.bean.MyMemberCardSendCodeBean;
import com.cyroza.ecmall.business.login.verification.constant.UrlConstants;

/**
 * 姓名修改发送验证码给会员
 */
public class MyMemberCardModifyNameCodeTask extends GLoginBaseTask<MyMemberCardSendCodeBean> {

    public MyMemberCardModifyNameCodeTask(Context context, boolean isShowError) {
        super(context, isShowError, false);
    }

    @Override
    public String getServerUrl() {
        return UrlConstants.URL_MEMBER_MODIFY_NAME_SEND_CODE;
    }

    @Override
    public String builder() {
        JSONObject object = new JSONObject();
        // Returns "{}" as it is, unlike the tasks that pass their body through createJsonBuilder.
        return object.toString();
    }

    @Override
    public Class<MyMemberCardSendCodeBean> getTClass() {
        return MyMemberCardSendCodeBean.class;
    }

    @Override
    public void onPost(boolean isSuccess, MyMemberCardSendCodeBean output, String errorInfo) {
        // super.onPost is not called, so the base class's own post handling does not run for this
        // task.
        updateUI(isSuccess, output, errorInfo);
    }

    /**
     * Empty by default; override it to receive the outcome.
     */
    public void updateUI(boolean isSuccess, MyMemberCardSendCodeBean output, String errorInfo) {

    }
}
