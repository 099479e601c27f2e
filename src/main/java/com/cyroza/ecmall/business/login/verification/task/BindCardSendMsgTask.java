/*
 * Builds the request that sends an SMS code for card binding. The phone is put into an org.json
 * body, wrapped by createJsonBuilder, posted to URL_BIND_CARD_SEND_MSG, and the reply is parsed as
 * MemberLoginSendMessage.
 */
package com.cyroza.ecmall.business.login.verification.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.verification.bean.MemberLoginSendMessage;
import com.cyroza.ecmall.business.login.verification.constant.UrlConstants;

import org.json.JSONObject;

public class BindCardSendMsgTask extends GLoginBaseTask<MemberLoginSendMessage> {
    private String mPhone;

    public BindCardSendMsgTask(Context context, boolean isShowError, String phone) {
        super(context, isShowError);
        this.mPhone = phone;
    }

    @Override
    public String getServerUrl() {
        return UrlConstants.URL_BIND_CARD_SEND_MSG;
    }

    @Override
    public Class<MemberLoginSendMessage> getTClass() {
        return MemberLoginSendMessage.class;
    }

    @Override
    public String builder() {
        JSONObject object = new JSONObject();
        // org.json's put declares a checked JSONException, which is why the try block is here; a
        // null phone leaves no mobile key, because put removes the mapping for a null value.
        try {
            object.put("mobile", mPhone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createJsonBuilder(object.toString());
    }
}
