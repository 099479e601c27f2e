/*
 * Requests a password reset for a card id and a phone number. builder puts both values into a map
 * under the keys "cardId" and "phone", turns it into request JSON with JsonUtils.createRequestJson
 * and wraps that with createJsonBuilder. The reply is mapped to VerificationCodeBean through
 * getTClass. onPost adds nothing to the base class handling.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.VerificationCodeBean;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseHttpsTask;
import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.mobile.frame.gutils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 密码重置
 * 
 */
public class PasswordResetTask extends GLoginBaseHttpsTask<VerificationCodeBean> {
    private String cardId;
    private String phone;
    private String CARD_ID = "cardId";
    private String PHONE = "phone";
    
    public PasswordResetTask(Context context, boolean refus,String cardId,String phone) {
        super(context, refus);
        this.cardId = cardId;
        this.phone = phone;
    }

    @Override
    public String builder() {
        Map<String,String> variables = new HashMap<String,String>();
        variables.put(CARD_ID, cardId);
        variables.put(PHONE, phone);
        String result = JsonUtils.createRequestJson(variables);
        return super.createJsonBuilder(result);
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_PASSWORD_RESET;
    }

    @Override
    public Class<VerificationCodeBean> getTClass() {
        return VerificationCodeBean.class;
    }

    @Override
    public void onPost(boolean _isNetError, VerificationCodeBean obj, String errorMsg) {
        super.onPost(_isNetError, obj, errorMsg);
    }
}
