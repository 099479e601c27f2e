/*
 * Requests a verification code for forced phone binding by posting only the mobile number, and
 * reads the reply as a plain BaseResponse.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.ecmall.core.task.response.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetForceBindPhoneCodeTask extends GLoginBaseTask<BaseResponse> {
    private String phoneNum;

    /**
     * Leaves phoneNum null, so builder sends an empty JSON object, because org.json drops null
     * values.
     */
    public GetForceBindPhoneCodeTask(Context context, boolean hasProgress) {
        super(context, hasProgress);
    }

    public GetForceBindPhoneCodeTask(Context context, boolean hasProgress, String phoneNum) {
        super(context, hasProgress);
        this.phoneNum = phoneNum;
    }

    @Override
    public String builder() {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", phoneNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.createJsonBuilder(object.toString());
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_GET_FORCE_BIND_PHONECODE;
    }


    @Override
    public Class<BaseResponse> getTClass() {
        return BaseResponse.class;
    }
}
