/*
 * Asks the server to resend a mobile verification code by posting the number, an operation type
 * and an optional captcha as JSON to a fixed URL, and reads the reply as a BaseResponse. It also
 * attaches a per-install identifier kept in shared preferences. That identifier is DES-encrypted
 * with CheckIsNeedCaptchaTask's key and sent under that task's field name, so this request is
 * tagged the same way as the captcha check and the username check.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.ecmall.core.task.response.BaseResponse;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.mobile.frame.gutils.crypto.DESUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AgainSendVerifyCodeTask extends GLoginBaseTask<BaseResponse> {
    private Context context;
    private String mMobileNumber;
    private String capthaCode;
    private String mType;

    public AgainSendVerifyCodeTask(Context context,String mobileNumber,String type) {
        super(context, true,true);
        this.context = context;
        this.mMobileNumber = mobileNumber;
        this.mType = type;
    }

    /**
     * Used when a captcha has been entered; the other constructor leaves capthaCode null, and
     * builder then omits the captcha field.
     */
    public AgainSendVerifyCodeTask(Context context, String mobileNumber, String capthaCode, String type){
        super(context, true, true);
        this.context = context;
        this.mMobileNumber = mobileNumber;
        this.capthaCode = capthaCode;
        this.mType = type;
    }

    @Override
    public String builder() {
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", mMobileNumber);
            json.put("operateType", mType);
            // A null or empty captcha is left out of the payload rather than sent as an empty
            // string.
            if (!TextUtils.isEmpty(capthaCode)){
                json.put("captcha", capthaCode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // If a base field cannot be written, the request is sent with whatever was put so far
            // and without the identifier.
            return super.createJsonBuilder(json.toString());
        }
        // Any failure in this block is swallowed, so the request still goes out, just without the
        // encrypted identifier.
        try {
            PreferenceUtils.getSharePreferfence(context);
            String buriedPoint = PreferenceUtils.getStringValue(BuryingPointTask.BURYINGPOINT, "");
            // Whichever task first finds no stored identifier generates a random UUID and saves
            // it, so later requests from any task reading this key reuse the same value.
            if (TextUtils.isEmpty(buriedPoint)) {
                buriedPoint = UUID.randomUUID().toString();
                PreferenceUtils.setStringValue(BuryingPointTask.BURYINGPOINT, buriedPoint);
            }
            String buriedPointStr = DESUtils.encryptDES(buriedPoint, CheckIsNeedCaptchaTask.CHECKISNEEDCAPTCHA_KEY);
            json.put(CheckIsNeedCaptchaTask.REGISTERSTEPFIRSTFRAGMENT, buriedPointStr);
        } catch (Exception e) {

        }
        return super.createJsonBuilder(json.toString());
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_PROFILE_AGAIN_SEND_VERIFICATIONCODE;
    }

    @Override
    public Class<BaseResponse> getTClass() {
        return BaseResponse.class;
    }
}
