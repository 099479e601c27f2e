/*
 * Exchanges an authorization code from a third-party login for an AlipayLoginResponse by posting
 * it as a single JSON field to the login URL.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.AlipayLoginResponse;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝登陆认证
 */
public class AlipayLoginTask extends GLoginBaseTask<AlipayLoginResponse> {

    public static String AUTH_CODE = "authCode";
    /**
     * Starts as an empty string, but the only constructor overwrites it with whatever is passed,
     * including null.
     */
    private String mAuthCode = "";

    public AlipayLoginTask(Context context, String authCode) {
        super(context);
        this.mAuthCode = authCode;
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_ALIPAYLOGIN;
    }

    @Override
    public Class<AlipayLoginResponse> getTClass() {
        return AlipayLoginResponse.class;
    }

    @Override
    public String builder() {
        JSONObject jsonObject = new JSONObject();
        try {
            // With a null code, org.json's put removes the key, so the body becomes an empty
            // object.
            jsonObject.put(AUTH_CODE, mAuthCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.createJsonBuilder(jsonObject.toString());
    }
}
