/*
 * Requests an SMS verification code, sending the mobile number, operate type, optional appId and
 * captcha, and a DES-encrypted device id. The device id is a random UUID created on first use and
 * kept in shared preferences, so later requests reuse it. The reply is read as a
 * VerifyCodeResponse.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.ecmall.business.login.bean.VerifyCodeResponse;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.mobile.frame.gutils.crypto.DESUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ============================================================
 * 类功能:获取手机验证码,通过短信
 */
public class GetMobileVerifyCodeTask extends GLoginBaseTask<VerifyCodeResponse> {
    private String mMobileNumber;
    private String mType;
    /**
     * Kept so that builder can open shared preferences.
     */
    private Context context;
    private String capthaCode;
    private String appId;

    /**
     * Leaves captcha and appId null, so builder omits both keys.
     */
    public GetMobileVerifyCodeTask(Context context, String mobileNumber, String type) {
        super(context, true, true);
        this.context = context;
        this.mMobileNumber = mobileNumber;
        this.mType = type;
    }

    public GetMobileVerifyCodeTask(Context context, String mobileNumber, String captchaCode, String type, String appId) {
        super(context, true, true);
        this.context = context;
        this.mMobileNumber = mobileNumber;
        this.capthaCode = captchaCode;
        this.mType = type;
        this.appId = appId;
    }

    @Override
    public String builder() {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mMobileNumber);
            object.put("operateType", mType);
            if (!TextUtils.isEmpty(appId)) {
                object.put("appId", appId);
            }
            if (!TextUtils.isEmpty(capthaCode)) {
                object.put("captcha", capthaCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // If adding the base fields fails, the body is sent as built so far, without the
            // device id.
            return super.createJsonBuilder(object.toString());
        }
        try {
            // Prepares PreferenceUtils for this context before the static get and set calls below.
            PreferenceUtils.getSharePreferfence(context);
            String deviceUUID = PreferenceUtils.getStringValue("buryingpoint", "");
            // An empty stored value means no id exists yet. A new UUID is saved so that every
            // later request carries the same one.
            if (TextUtils.isEmpty(deviceUUID)) {
                deviceUUID = UUID.randomUUID().toString();
                PreferenceUtils.setStringValue("buryingpoint", deviceUUID);
            }
            // Any exception from reading, saving or encrypting is caught below, and the body is
            // then sent without the c field.
            String encryptDES = DESUtils.encryptDES(deviceUUID, "DES_KEY_PLACEHOLDER");
            object.put("c", encryptDES);
        } catch (Exception e) {

        }
        return super.createJsonBuilder(object.toString());
    }

    @Override
    public Class<VerifyCodeResponse> getTClass() {
        return VerifyCodeResponse.class;
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_PROFILE_GENERATE_MOBILE_VERIFICATIONCODE;
    }

}
