/*
 * Registers a new account from a NewRegisterBean. builder writes the mobile number, password,
 * verification code and, when present, the referral code into a JSON object. It also adds a nested
 * extendParams object holding the device MAC and IMEI, then wraps everything with
 * createJsonBuilder. parser reads the reply as a UserProfile. getReqInfoString can produce the
 * mobile and password pair as JSON, optionally AES-encrypted to Base64 with a key from
 * LoginAccountInfoConstants.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.ecmall.business.login.bean.NewRegisterBean;
import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseHttpsTask;
import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.ecmall.business.login.util.LoginAccountInfoConstants;
import com.cyroza.mobile.frame.gsecret.AESUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册账户
 *
 *
 */
public class NewRegisterTask extends GLoginBaseHttpsTask<UserProfile> {

    private NewRegisterBean newRegisterBean;
    /**
     * Both keys are read once, when the class is initialised.
     */
    private static final String AES_KEY = LoginAccountInfoConstants.getInstance().newRegisterAesKey;
    private static final String MD5_KEY = LoginAccountInfoConstants.getInstance().newRegisterMd5Key;

    public NewRegisterTask(Context context, NewRegisterBean newRegisterBean) {
        super(context, true, true);
        this.newRegisterBean = newRegisterBean;
    }

    /**
     * Returns null when no bean was given; builder then leaves out the referral code.
     */
    private String getReferralCode() {
        if (newRegisterBean != null) {
            return newRegisterBean.recommendCode;
        }
        return null;
    }

    /**
     * With encrypt false the result looks like {"mobile":"…","passWord":"…"}. If building the JSON
     * fails, the empty string is returned, or encrypted when encrypt is true.
     */
    private String getReqInfoString(boolean encrypt) {
        String reqInfo = "";
        try {
            JSONObject reqInfoObj = new JSONObject();
            reqInfoObj.put("mobile", newRegisterBean.mobile);
            reqInfoObj.put("passWord", newRegisterBean.passWord);
            reqInfo = reqInfoObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (encrypt) {
            return AESUtils.encryptToBase64(reqInfo, AES_KEY);
        }
        return reqInfo;
    }

    /**
     * A failed put is printed, and the partly filled object is still returned.
     */
    private JSONObject getExtendParams() {
        JSONObject extendParamsObj = new JSONObject();
        try {
            extendParamsObj.put("phoneMac", newRegisterBean.phoneMac);
            extendParamsObj.put("phoneImei", newRegisterBean.phoneImei);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extendParamsObj;
    }

    @Override
    public String builder() {
        // builder reads newRegisterBean directly, so the bean must not be null here.
        JSONObject jsonObject = new JSONObject();
        try {
            String time = String.valueOf(new Date().getTime());
            jsonObject.put("mobile", newRegisterBean.mobile);
            jsonObject.put("passWord", newRegisterBean.passWord);
            jsonObject.put("extendParams", getExtendParams());
            jsonObject.put("verifyCode", newRegisterBean.verifyCodeCode);
            // An empty or null referral code leaves the referralCode key out entirely.
            if (!TextUtils.isEmpty(getReferralCode())) {
                jsonObject.put("referralCode", getReferralCode());
            }
        } catch (JSONException e) {
            // On JSONException the fields put so far are still serialised and sent.
            e.printStackTrace();
        }
        String result = jsonObject.toString();
        return super.createJsonBuilder(result);
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_NEW_REGISTER;
    }

    @Override
    public UserProfile parser(String result) {
        return UserProfile.parseUserProfile(result);
    }
}
