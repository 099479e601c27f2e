/*
 * Validates a mobile verification code by choosing one of five endpoints from the type string and
 * posting the mobile number and code, plus the type as operateType for every type except "1". The
 * reply is read as a plain BaseResponse.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.ecmall.core.task.response.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmMobileVerifyCodeTask extends GLoginBaseTask<BaseResponse> {

    private String mMobileNumber;
    private String mVerifyCode;
    private String mType="";

    public ConfirmMobileVerifyCodeTask(Context context, String mobileNumber,String type,String verifyCode) {
        super(context, true,true);
        this.mMobileNumber = mobileNumber;
        this.mType=type;
        this.mVerifyCode=verifyCode;
    }

    @Override
    public String getServerUrl() {
        // Types "0" to "3" each pick their own endpoint; any other value, for example "5", falls
        // through to the generic profile validation URL.
        if(mType.equals("0")){
            return Constants.URL_PROFILE_VALIDATE_MOBILE_VERIFICTIONCODE;
        }
        else if(mType.equals("1")){
            return Constants.URL_VACCOUNT_VALIDATEVERIFYCODE;
        }
        else if(mType.equals("2")){
            return Constants.URL_PWDRESET_VALIDATEVERIFYCODE;
        }
        else if(mType.equals("3")){
            return Constants.URL_GROUPON_VIRTUAL_SET_MOD_MOBILE;
        }
        else
            return Constants.URL_PROFILE_VALIDATE_MOBILE_VERIFYCODE;
    }

    @Override
    public Class<BaseResponse> getTClass() {
        return BaseResponse.class;
    }

    @Override
    public String builder() {
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", mMobileNumber);
            json.put("verifyCode", mVerifyCode);
            // Type "1" omits operateType; every other value, including "0", sends it.
            if(!"1".equals(mType)) {
                json.put("operateType", mType);
            }
        } catch (JSONException e) {
            // A JSON error is printed and the partly built body is still sent.
            e.printStackTrace();
        }
        return super.createJsonBuilder(json.toString());
    }
}
